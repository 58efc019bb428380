/*
 * Runs the main menu. It picks a layout from the Config value, wires six buttons to their screens
 * or actions, and lets EngineIO decide whether the buy and more-apps buttons appear and how
 * more-apps looks. onCreate must call initilizeAllButtons before doEngineWork, which shows or
 * hides those buttons, and doEngineWork before setScrollViewHeight, which reads engineIO. onResume
 * handles update flags and a completed purchase, rebuilding the buttons on the full layout after a
 * purchase. onDestroy closes engineIO and clears the running flags.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.engine.AboutUsMenu;
import android.engine.AddManager;
import android.engine.AppConstants;
import android.engine.Config;
import android.engine.EngineIO;
import android.engine.FacebookHandler;
import android.engine.NetHandler;
import android.engine.UpdateDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

public class MainMenu extends Activity
{
	 Button buy_app,play,score,more_apps,about_us,help;
	 Config config;
	 FacebookHandler fb;
	 private Drawable freeAppButtonImg;
	 String game_level_type;
	 EngineIO engineIO;
	 AddManager addManager;
	 private NetHandler netHandler;
	 /**
	  * True from the first onResume until onDestroy.
	  */
	 static public boolean mainMenuStarted;
	 /**
	  * Reset in onCreate and set by GameLevelActivity when it opens the ad page, so that page
	  * appears at most once per menu creation.
	  */
	 static boolean masterAdsPageShown;
	 public  void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Remove the title bar and go full screen */
		getWindow().setFlags(   
                WindowManager.LayoutParams.FLAG_FULLSCREEN ,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		/* Create Object of config class  to check the FTYPE Either it is FULL or HAVE ADDS */
	    config = new Config(this);
	    /* checking the FTYPE for diffrent layout setting */
		if(!config.getFTYPE().toString().equalsIgnoreCase("3"))
		{
			// Any FTYPE other than "3" gets main_page_adds; "3" gets main_page, the same layout
			// onResume switches to after a purchase.
			setContentView(R.layout.main_page_adds);
			System.out.println("addssssss");
		}
		else
		{
			setContentView(R.layout.main_page);
			System.out.println("fulllllllll");
		}
		// Cleared on every creation so GameLevelActivity may show the ad page again for this menu
		// instance.
		masterAdsPageShown=false;
		addManager = new AddManager(this);
		fb = new FacebookHandler(this);
		addManager.displayAdds();
		initilizeAllButtons();
		doEngineWork();	
		// Runs last because it reads engineIO, which doEngineWork creates.
		setScrollViewHeight();	
	}
	public void initilizeAllButtons()
	{
		// Replaces the AddManager made in onCreate, so later init and pauseAdds calls go to this
		// instance; the purchase path in onResume makes another one.
		addManager = new AddManager(this);
		buy_app = (Button)findViewById(R.id.Button_buy_app);
		play = (Button)findViewById(R.id.Button_play);
		score = (Button)findViewById(R.id.Button_score);
		more_apps = (Button)findViewById(R.id.Button_more_apps);
		about_us = (Button)findViewById(R.id.Button_about_us);
		help = (Button) findViewById(R.id.Button_help);
		buy_app.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// engineIO is created in doEngineWork, which onCreate calls right after this
				// wiring, so it is set before any click can arrive.
				engineIO.handleBuyApp(MainMenu.this);
			}
		});
		play.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent game_play = new Intent(getApplicationContext(),GameLevelActivity.class);
				 startActivity(game_play);
			
			}
		});
		score.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// score.class names the score activity class, not the Button field of the same
				// name.
				Intent score_activity =  new Intent(getApplicationContext(),score.class);
				startActivity(score_activity);
			}
		});
		more_apps.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				
				  // The external URL is opened inside a try, so a bad URL or no handler for it
				  // leaves the menu running instead of crashing.
				  try
				  { 
					  Intent freeApps;
					  freeApps = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConstants.free_apps_url));
					  startActivity(freeApps);
				  }
				  catch (Exception e) {} 
				 
			}
		});
		help.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent help_activity = new Intent(getApplicationContext(),Help.class);
				startActivity(help_activity);
			}
		});
		about_us.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent about_us_activity = new Intent(getApplicationContext(),AboutUsMenu.class);
				startActivity(about_us_activity);
			}
		});
		buy_app.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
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
				// Cancel also resets the highlights, for a press that slides off or is
				// interrupted; it then falls into default, which only breaks.
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				// false keeps the touch unconsumed, so the click listener above still fires.
				return false;			
			}
				
		});
		play.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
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
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				return false;			
			}
				
		});
		
		score.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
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
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				return false;			
			}
				
		});
		more_apps.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				int key = event.getAction();
				switch(key)
				{
				case MotionEvent.ACTION_DOWN:
					setButtonBackGround(4);
					break;
				case MotionEvent.ACTION_UP: 
					refreshButtons();
					break;
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				return false;			
			}
				
		});
		about_us.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				int key = event.getAction();
				switch(key)
				{
				case MotionEvent.ACTION_DOWN:
					setButtonBackGround(5);
					break;
				case MotionEvent.ACTION_UP: 
					refreshButtons();
					break;
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				return false;			
			}
				
		});
		help.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int key = event.getAction();
				switch(key)
				{
				case MotionEvent.ACTION_DOWN:
					setButtonBackGround(6);
					break;
				case MotionEvent.ACTION_UP: 
					refreshButtons();
					break;
				case MotionEvent.ACTION_CANCEL:
					refreshButtons();
				default:
						break;					
				
				}
				return false;			
			}
			
		});
	}
	
	public void setButtonBackGround(int select)
	{
		// Resetting first keeps at most one button highlighted; 1 to 6 map to buy, play, score,
		// more apps, about us and help.
		refreshButtons();
		if(select==1)
		{
				buy_app.setBackgroundResource(R.drawable.select);
		}
		else if(select==2)
		{
				play.setBackgroundResource(R.drawable.select);
		}
		else if(select==3)
		{
			score.setBackgroundResource(R.drawable.select);
		}
		else if(select==4)
		{
			 more_apps.setBackgroundResource(R.drawable.select);
		}
		else if(select==5)
		{
			 about_us.setBackgroundResource(R.drawable.select);
		}
		else if(select==6)
		{
			help.setBackgroundResource(R.drawable.select);
		}
		
	}
	public void refreshButtons()
	{
		buy_app.setBackgroundResource(R.drawable.unselect);
		play.setBackgroundResource(R.drawable.unselect);
		score.setBackgroundResource(R.drawable.unselect);
		// more_apps has no unselect state; it returns to the EngineIO image if one was loaded,
		// otherwise to the bundled more_apps_button drawable.
		if(freeAppButtonImg != null)
			more_apps.setBackgroundDrawable(freeAppButtonImg);
		else
			more_apps.setBackgroundResource(R.drawable.more_apps_button);
		about_us.setBackgroundResource(R.drawable.unselect);
		help.setBackgroundResource(R.drawable.unselect);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Set before the update checks, so it is true even when the menu is about to finish.
		mainMenuStarted = true;
		// exitApp takes precedence; only when exit is not requested is the update file installed
		// before closing.
		if(UpdateDialog.exitApp)
		{
			finish();
		}
		else if(UpdateDialog.installUpdate)
		{
			UpdateDialog.installUpdatedFile(this);
			finish();
			System.out.println("*** in on resume'if cond of main menu");
		}
		// After a purchase the menu switches to the full layout. setContentView creates new button
		// views, so every listener and the engine-driven visibility must be set up again.
		if(AppConstants.appPurchased)
		{
			setContentView(R.layout.main_page);
			initilizeAllButtons();
			// Cleared so the rebuild happens once per purchase, not on every resume.
			AppConstants.appPurchased = false;
			doEngineWork();
			// Hidden after doEngineWork, overriding whatever buy status EngineIO reported.
			buy_app.setVisibility(View.GONE);
			// Copies EngineIO's ad positions into the static AddManager field.
			AddManager.addPosions = engineIO.getAddPosions(); 
			
		}
		addManager.init(1);
		AddManager.activityState="Resumed";
		System.out.println("*** in on resmue of main menu");
	}
	public void doEngineWork()
	{
		// A fresh EngineIO is made on every call, so the engine values are read again after a
		// purchase.
		engineIO = new EngineIO(this);
		netHandler = new NetHandler(this);
		// Kept in a field so refreshButtons can restore this image after a press.
		freeAppButtonImg = engineIO.getFreeAppButtonImage();
		
		if(engineIO.getBuyAppEnableStatus())
		{
			buy_app.setVisibility(View.VISIBLE);
		}
		else
		{
			buy_app.setVisibility(View.GONE);
		}
		if(engineIO.getFreeAppEnableStatus())
		{
			more_apps.setVisibility(View.VISIBLE);
			more_apps.setText(engineIO.getFreeAppButtonText());
			// Falls back to the bundled drawable when EngineIO supplies no image.
			if(freeAppButtonImg != null)
				more_apps.setBackgroundDrawable(freeAppButtonImg);
			else
				more_apps.setBackgroundResource(R.drawable.more_apps_button);
			
		}
		else
		{
			more_apps.setVisibility(View.GONE);
		}
		engineIO.showUpgradedAppList(this);		
	}
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		boolean result=true;
		// Back does not close the menu here; it shows EngineIO's back-pressed dialog and reports
		// the key as unhandled.
		if(keyCode==event.KEYCODE_BACK)
		{
			engineIO.showBackPressedDialog(this);
			result=false;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void setScrollViewHeight()
	{
		final ScrollView scroll_view = (ScrollView)findViewById(R.id.ScrollView01);		
		final Display display = getWindowManager().getDefaultDisplay();
		final int phight = display.getHeight();
		ViewGroup.LayoutParams params =  scroll_view.getLayoutParams();
		if(engineIO.isAddEnable())
		{
			  // Integer percentage of screen height: on an 800-pixel display, 50% gives 400 with
			  // ads enabled and 52% gives 416 without.
			  params.height = (phight*50)/100;
		}	
		else
		{
			  params.height = (phight*52)/100;
		}
		  scroll_view.setLayoutParams(params);
		
	}
	public void showPrompt(String msg)
	{
		
		// A one-button alert; Ok only dismisses it.
		AlertDialog errorDialog = new AlertDialog.Builder(this).create();
	    errorDialog.setTitle("*Note:");
	    errorDialog.setMessage(msg);	  
	    errorDialog.setButton("Ok", new DialogInterface.OnClickListener() 
	    {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	dialog.dismiss();
	        }
	    }); 
	    errorDialog.show();
	}
	@Override
	protected void onStop() 
	{
		super.onStop();
		System.out.println("*** in on stop of main menu");
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// engineIO is set in onCreate, so it exists here; addManager is the instance last made by
		// initilizeAllButtons.
		mainMenuStarted=false;
		engineIO.close();
		Config.isAppRunning = false;
		addManager.pauseAdds();
	}

	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		AddManager.activityState="Paused";
		System.out.println("*** in on pause of main menu");

	}
}
