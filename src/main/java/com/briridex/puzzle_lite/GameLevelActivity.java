/*
 * Lets the player pick a difficulty. Each of three buttons stores its level code ("1", "2" or "3")
 * through GameLevelOptions, then opens NumberOfPiecesActivity. The code stays in a private file
 * that GameLevelOptions.getGameLevel can read back. Touch listeners on the same buttons show the
 * select image while a button is pressed and restore unselect on release. Pressing back may open
 * the Master_Adds screen, guarded by the static MainMenu.masterAdsPageShown flag, before this
 * activity closes. onResume and onPause record visibility in the shared static
 * AddManager.activityState.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.EngineIO;
import android.engine.Master_Adds;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class GameLevelActivity extends Activity{
	 AddManager addManager;
	 Button easy,medium,expert;
	 static public boolean mainMenuStarted;
	 String game_level_type;
	 EngineIO engineIO;
	GameLevelOptions level;
	public  void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Remove the title bar and go full screen */
		getWindow().setFlags(   
                WindowManager.LayoutParams.FLAG_FULLSCREEN ,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.game_level);
		addManager = new AddManager(this);
		engineIO = new EngineIO(this);
		// Constructing GameLevelOptions writes "1" to the level file when it does not exist yet,
		// so a level is stored before any button is pressed.
		level = new GameLevelOptions(this);
		easy = (Button)findViewById(R.id.Button_easy);
		medium = (Button)findViewById(R.id.Button_medium);
		expert = (Button)findViewById(R.id.Button_expert);
		easy.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{		
				// The level is written before the next activity starts, so the file already holds
				// the new code when NumberOfPiecesActivity opens.
				level.setGameLevel("1");
				Intent number = new Intent(getApplicationContext(),NumberOfPiecesActivity.class);
				startActivity(number);
			}
		});
		medium.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{	
				level.setGameLevel("2");
				Intent number = new Intent(getApplicationContext(),NumberOfPiecesActivity.class);
				startActivity(number);
			}
		});
		expert.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				level.setGameLevel("3");
				Intent number = new Intent(getApplicationContext(),NumberOfPiecesActivity.class);
				startActivity(number);
			}
		});
		easy.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View arg0, MotionEvent event)
			{
				int key = event.getAction();
				switch(key)
				{
					case MotionEvent.ACTION_DOWN:
						setButtonBackGround(1);
						break;
					case MotionEvent.ACTION_UP: 
						refreshButtons();
						break;
					
					default:
							break;					
					
				}
				// Returning false leaves the touch unconsumed, so the button's normal press
				// handling and the click listener above still run.
				return false;	
			}
		});
		medium.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View arg0, MotionEvent event)
			{
				int key = event.getAction();
				switch(key)
				{
					case MotionEvent.ACTION_DOWN:
						setButtonBackGround(2);
						break;
					case MotionEvent.ACTION_UP: 
						refreshButtons();
						break;
					
					default:
							break;		
					
				}
				return false;	
			}
		});
		expert.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View arg0, MotionEvent event)
			{
				int key = event.getAction();
				switch(key)
				{
					case MotionEvent.ACTION_DOWN:
						setButtonBackGround(3);
						break;
					case MotionEvent.ACTION_UP: 
						refreshButtons();
						break;
					
					default:
							break;		
					
				}
				return false;	
			}
		});
	}
	public void setButtonBackGround(int select)
	{
		// Clearing all three first means at most one button shows the select image; a value
		// outside 1 to 3 leaves all three unselected.
		refreshButtons();
		if(select==1)
		{
			easy.setBackgroundResource(R.drawable.select);
		}
		else if(select==2)
		{
			medium.setBackgroundResource(R.drawable.select);
		}
		else if(select==3)
		{
			expert.setBackgroundResource(R.drawable.select);
		}
		
	}
	public void refreshButtons()
	{
		easy.setBackgroundResource(R.drawable.unselect);
		medium.setBackgroundResource(R.drawable.unselect);
		expert.setBackgroundResource(R.drawable.unselect);
	}
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		boolean result=true;
		// Back shows the ad page when allowed and then finishes this screen; returning false
		// reports the key as not handled while the activity closes anyway.
		if(keyCode==event.KEYCODE_BACK)
		{
			showMasterAdsPage();
			finish();
			result=false;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);			
		}
		
		return result;
	
	}
	public void showMasterAdsPage()
	{
		
		// MainMenu resets this static flag in its onCreate, so the ad page opens at most once per
		// MainMenu creation, however often this screen is left.
		if( !MainMenu.masterAdsPageShown)
		{
			// Either condition alone is enough: ads enabled, or an authorization status of false.
			if (engineIO.isAddEnable()||(!engineIO.getAuthorizationStatus()))
			{
				MainMenu.masterAdsPageShown=true;
				Intent i = new Intent(getApplicationContext(),Master_Adds.class);
				startActivity(i);
			}
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// finish only schedules closing, so the ad setup below still runs when an update flag is
		// set.
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate)
		{
			finish();
			System.out.println("*** in on resume of gamelevel menu");

		}
		// Each screen passes its own number here: 3 on this screen, 1 in MainMenu and 5 in Help.
		addManager.init(3);
		AddManager.activityState="Resumed";
		System.out.println("*** in on resume of gamelevel menu");

	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		System.out.println("*** in on stop of gamelevel menu");

	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		AddManager.activityState="Paused";
		System.out.println("*** in on pause of gamelevel menu");

	}
	
	
	
}
