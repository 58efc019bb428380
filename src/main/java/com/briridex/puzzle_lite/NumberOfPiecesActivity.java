/*
 * Lets the user pick 9, 16 or 25 puzzle pieces. A click stores that count through NumberOfPieces,
 * then reads the saved level from GameLevelOptions and starts the Easy, Medium or Expert puzzle
 * activity for level "1", "2" or "3". Separate touch listeners swap button backgrounds so the
 * pressed button shows the select drawable until the finger lifts. The lifecycle methods record
 * the static AddManager.activityState and close this screen when an UpdateDialog flag asks to exit
 * or install.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class NumberOfPiecesActivity extends Activity {

	Button nine_pieces, sixteen_pieces, twentyFive_pieces;

	NumberOfPieces pieces;

	GameLevelOptions level;
	String game_level_type;
	AddManager addManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// to hide the title bar//
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.number_of_pieces);

		// The helpers are created before the listeners are attached because every click handler
		// uses level and pieces.
		level = new GameLevelOptions(this);
		pieces = new NumberOfPieces(this);
		addManager=new AddManager(this);
		// reference the buttons//
		nine_pieces = (Button) findViewById(R.id.Button_9pieces);
		sixteen_pieces = (Button) findViewById(R.id.Button_16pieces);
		twentyFive_pieces = (Button) findViewById(R.id.Button_25pieces);

		
		// button click listener//
		nine_pieces.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The count is saved before the puzzle screen is started. Any level other than
				// "1", "2" or "3" stores the count but opens no screen.
				pieces.setNumberOfPieces("9");

				if (level.getGameLevel().equalsIgnoreCase("1")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Easy.class);
					startActivity(in);
				} else if (level.getGameLevel().equalsIgnoreCase("2")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Medium.class);
					startActivity(in);
				}
				// This is a separate if rather than an else branch, but the three level strings
				// differ, so at most one activity starts per click.
				if (level.getGameLevel().equalsIgnoreCase("3")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Expert.class);
					startActivity(in);
				}
			}
		});

		sixteen_pieces.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Same flow as the nine-piece button, storing "16".
				pieces.setNumberOfPieces("16");

				if (level.getGameLevel().equalsIgnoreCase("1")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Easy.class);
					startActivity(in);
				} else if (level.getGameLevel().equalsIgnoreCase("2")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Medium.class);
					startActivity(in);
				}
				if (level.getGameLevel().equalsIgnoreCase("3")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Expert.class);
					startActivity(in);
				}
			}
		});

		twentyFive_pieces.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Same flow as the nine-piece button, storing "25".
				pieces.setNumberOfPieces("25");

				if (level.getGameLevel().equalsIgnoreCase("1")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Easy.class);
					startActivity(in);
				} else if (level.getGameLevel().equalsIgnoreCase("2")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Medium.class);
					startActivity(in);
				}
				if (level.getGameLevel().equalsIgnoreCase("3")) {
					Intent in = new Intent(getApplicationContext(),
							PuzzleMainActivity_Expert.class);
					startActivity(in);
				}

			}
		});

		// button press listener//
		nine_pieces.setOnTouchListener(new OnTouchListener() {
			// Returning false leaves the event unconsumed, so the button's own click handling
			// still runs after this highlight logic.
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN: {
					// The argument 1, 2 or 3 picks which button setButtonBackGround highlights.
					setButtonBackGround(1);
				}
					break;
				case MotionEvent.ACTION_UP: {
					// Lifting the finger puts all three buttons back to the unselect drawable.
					refreshButtons();
				}
					break;
				}
				return false;
			}
		});

		sixteen_pieces.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN: {
					setButtonBackGround(2);
				}
					break;
				case MotionEvent.ACTION_UP: {
					refreshButtons();
				}
					break;
				}
				return false;
			}
		});
		
		twentyFive_pieces.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN: {
					setButtonBackGround(3);
				}
					break;
				case MotionEvent.ACTION_UP: {
					refreshButtons();
				}
					break;
				}
				return false;
			}
		});
		
	}

	// call this to set the background for the button//
	public void setButtonBackGround(int num) {
		// All buttons are reset first so only one shows the select drawable. A num outside 1 to 3
		// leaves all of them unselected.
		refreshButtons();
		if (num == 1) {
			nine_pieces.setBackgroundResource(R.drawable.select);
			nine_pieces.setTextColor(Color.WHITE);
		} else if (num == 2) {
			sixteen_pieces.setBackgroundResource(R.drawable.select);
			sixteen_pieces.setTextColor(Color.WHITE);
		} else if (num == 3) {
			twentyFive_pieces.setBackgroundResource(R.drawable.select);
			twentyFive_pieces.setTextColor(Color.WHITE);
		}
	}

	// call this on action_up to reset the buttons states//
	public void refreshButtons() {
		nine_pieces.setBackgroundResource(R.drawable.unselect);
		sixteen_pieces.setBackgroundResource(R.drawable.unselect);
		twentyFive_pieces.setBackgroundResource(R.drawable.unselect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and reports the key as not handled. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	@Override
    protected void onResume() {
        super.onResume();
        
        // The static flags are checked on every resume. finish() does not return early, so the
        // AddManager setup below still runs.
        if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
        	finish();
        	System.out.println("*** in on resume of numberodpices menu");
        }
        addManager.init(4);
        // This static field is shared with other screens and is set to "Paused" in onPause.
        AddManager.activityState="Resumed";
        System.out.println("*** in on resume of numberodpices menu");
    }
	@Override
    protected void onStop() {
        super.onStop();
        System.out.println("*** in on stop of numberodpices menu");
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState="Paused";
		System.out.println("*** in on pause of numberodpices menu");
	}
}
