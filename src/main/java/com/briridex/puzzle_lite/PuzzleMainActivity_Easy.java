/*
 * Runs one easy-mode puzzle round: onCreate reads the piece count and level, loads the saved
 * elapsed seconds and possibly a saved piece order from DBHandler, then starts a repeating timer
 * task. Every 100 ms the task advances the clock, redraws the puzzle view and, once mv.ismatached
 * is true, posts to hRefresh, which shows the level-complete prompt. The back key opens a save
 * dialog that saves, resets or resumes the round. The timer is cancelled and rebuilt, never
 * rescheduled, and the pause, prompt and dialog flags decide when onResume may restart it.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PuzzleMainActivity_Easy extends Activity {

	mainView_Easy mv;
	TextView tv_score;
	Button button_full_image;
	/**
	 * Set once on the first match, so each activity instance posts REFRESH only once.
	 */
	boolean call_handler = false;
	boolean onPauseCalled = false;
	boolean isTimerScheduled = false;
	boolean ispromptShowing = false;
	boolean isSaveDialogShowing = false;
	/**
	 * Opening the full image does not count as a pause, so the clock keeps running while that
	 * screen is shown.
	 */
	boolean isFullImageCalled = false;
	GameLevelOptions game_level_obj;
	NumberOfPieces no_of_pieces;
	RandomArray randomArray;
	DBHandler db;
	int pieces_of_mage;
	int game_level;
	int inter_level;
	int save_option;
	String pieces;

	int ticks = 1;
	int seconds_passed = 1;

	Timer timer;

	MyTimerTask mtt;

	/**
	 * Both constants are 0 but never clash, because each is sent only to its own handler.
	 */
	protected static final int REFRESH = 0;
	protected static final int SCOREBOARD = 0;

	AddManager addManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/*
		 * this code will prevent to show the notification bar
		 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.view_easy);

		mv = (mainView_Easy) findViewById(R.id.View01);

		db = new DBHandler(this);
		addManager = new AddManager(this);
		randomArray = new RandomArray(this);
		game_level_obj = new GameLevelOptions(this);
		no_of_pieces = new NumberOfPieces(this);
		pieces = no_of_pieces.getNumberOfPieces();
		pieces_of_mage = Integer.parseInt(pieces);
		game_level = Integer.parseInt(game_level_obj.getGameLevel());

		save_option = db.fetchSave_optionForInternalLevel(game_level,
				pieces_of_mage);
		// A save_option of 1 is the flag that the save button writes, so only a saved game reloads
		// its piece order.
		if (save_option == 1) {
			seconds_passed = db.fetchSeconds_passedForInternalLevel(game_level,
					pieces_of_mage);
			String data = db.fetch_random_arrayForInternalLevel(game_level,
					pieces_of_mage);
			System.out.println("data in starting " + data);
			// random_array is static on mainView_Easy, so the order filled in here is the one the
			// view reads.
			mainView_Easy.random_array = new int[pieces_of_mage];

			// Saved data starts with a "1/" prefix, so index 0 is skipped. For example, with 4
			// pieces, "1/3/0/2/1/" splits to ["1","3","0","2","1"] and fills [3,0,2,1].
			String[] fetched_array = data.split("/");
			for (int i = 1; i < pieces_of_mage + 1; i++) {
				System.out
						.println("mainView_Easy.random_array while initilazing"
								+ mainView_Easy.random_array);
				mainView_Easy.random_array[i - 1] = Integer
						.parseInt(fetched_array[i]);
				System.out.println("+++ " + mainView_Easy.random_array[i - 1]);
			}
		} else {
			seconds_passed = db.fetchSeconds_passedForInternalLevel(game_level,
					pieces_of_mage);
			System.out.println("seconds_passed in oncreate " + seconds_passed);
		}

		// startTimer cancels the current timer first, so a Timer must exist before the first call.
		mtt = new MyTimerTask();
		timer = new Timer();
		startTimer();

		button_full_image = (Button) findViewById(R.id.Button_full_image);

		tv_score = (TextView) findViewById(R.id.TextView_timer);

		tv_score.setText("Time  " + String.valueOf(seconds_passed));

		button_full_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isFullImageCalled = true;
				Intent i = new Intent(PuzzleMainActivity_Easy.this,
						FullImageActivity.class);
				startActivity(i);
			}
		});
	}

	public void startTimer() {
		System.out.println("seconds_passed  " + seconds_passed);
		// A cancelled java.util.Timer cannot be scheduled again, so every start builds a new Timer
		// and task. Once a run has set isTimerScheduled, this schedules nothing unless onPause has
		// run since the last start.
		timer.cancel();
		if (!isTimerScheduled) {
			mtt = new MyTimerTask();
			timer = new Timer();
			System.out.println("in start timer method for first time");
			// No initial delay and a 100 ms period, so ten runs make one second.
			timer.schedule(mtt, 0, 100);
		} else {
			if (onPauseCalled) {
				System.out.println("in start timer method for resume ");
				mtt = new MyTimerTask();
				timer = new Timer();
				timer.schedule(mtt, 0, 100);
			}
		}
		onPauseCalled = false;
	}

	private void showPrompt(final int level) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage("Level " + level + " completed");
		prompt.setCancelable(false);
		// Stops the clock while the prompt is up; ispromptShowing keeps onResume from restarting
		// it.
		timer.cancel();
		ispromptShowing = true;
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Levels up to 9 advance inter_level and clear the saved order. Past that,
				// progress resets to level 1, the saved order is cleared and the total seconds go
				// to ScoreSubmit as the score.
				if (level <= 9) {
					dialog.dismiss();
					// Stores the next level and carries seconds_passed forward, so the time keeps
					// adding up across levels.
					db.updateInternalGameLevelAndSeconds_passed(game_level,
							pieces_of_mage, inter_level + 1, seconds_passed);
					// Flag 0 makes the next onCreate skip loading a piece order and keep the order
					// already set.
					db.updateInternalGameLevelAndRandom_array(game_level,
							pieces_of_mage, inter_level, "no data", 0);

					// The new instance started below reads the updated level and seconds from the
					// database.
					finish();

					Intent i = new Intent(getApplicationContext(),
							PuzzleMainActivity_Easy.class);
					startActivity(i);
				} else {
					dialog.dismiss();
					// Resets progress to level 1 with seconds back to 1, as the quit button does.
					db.updateInternalGameLevelAndSeconds_passed(game_level,
							pieces_of_mage, 1, 1);
					db.updateInternalGameLevelAndRandom_array(game_level,
							pieces_of_mage, 1, "no data", 0);
					finish();
					Intent i = new Intent(getApplicationContext(),
							ScoreSubmit.class);
					i.putExtra("score", seconds_passed);
					i.putExtra("level", "easy");
					startActivity(i);
				}
			}
		});
		prompt.show();
	}

	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's own thread; this flag tells startTimer that a task has run at
			// least once.
			isTimerScheduled = true;
			ticks += 1;
			// ticks counts from 0 to 10, so seconds_passed rises once every 10 ticks, about
			// 1000 ms.
			if (ticks == 10) {
				ticks = 0;
				seconds_passed += 1;
				// Views can't be touched from this thread, so the label update goes through a
				// Handler to the main thread.
				handScore.sendEmptyMessage(SCOREBOARD);
			}
			if (mv.ismatached && !call_handler) {
				call_handler = true;
				hRefresh.sendEmptyMessage(REFRESH);
			}
			// postInvalidate is used because, unlike invalidate, it may be called off the UI
			// thread.
			mv.postInvalidate();
		}
	}

	Handler handScore = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case SCOREBOARD:
				tv_score.setText("Time  " + String.valueOf(seconds_passed));
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is not passed to super here, so it only opens the dialog and returns
			// false.
			showSaveDialog("Do you want to save the game?");
		} else {

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	Handler hRefresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				// The level is read here because the prompt's message and its level-9 limit both
				// depend on it.
				inter_level = db.fetchInternalLevel(game_level, pieces_of_mage);

				isTimerScheduled = false;
				showPrompt(inter_level);
				break;
			}
		}
	};

	public void showSaveDialog(String msg) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View v = inflater.inflate(R.layout.win_dialog, null);

		AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(this);
		exitDialogBuilder.setTitle("Note:");
		exitDialogBuilder.setIcon(R.drawable.app_icon);
		exitDialogBuilder.setMessage(msg);
		exitDialogBuilder.setView(v);
		isSaveDialogShowing = true;
		// Cleared together with isTimerScheduled so that a later startTimer call builds a fresh
		// timer.
		timer.cancel();
		isTimerScheduled = false;
		final AlertDialog winDialog = exitDialogBuilder.create();
		winDialog.show();

		((Button) v.findViewById(R.id.Button_win_play_again))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Builds the format that onCreate parses: [3,0,2,1] becomes "1/3/0/2/1/".
						String data = "1/";
						for (int i = 0; i < mainView_Easy.random_array.length; i++) {
							data = data + mainView_Easy.random_array[i] + "/";
							System.out.println("main data  " + data);
						}
						inter_level = db.fetchInternalLevel(game_level,
								pieces_of_mage);
						System.out.println("game_level in save " + game_level);
						System.out.println("pieces_of_mage in save "
								+ pieces_of_mage);
						System.out.println("inter_level in save "
								+ inter_level);
						System.out.println("seconds_passed in save "
								+ seconds_passed);
						System.out.println("data in save " + data);
						// Flag 1 marks a saved order so that the next onCreate reloads it, along
						// with the seconds saved below.
						db.updateInternalGameLevelAndRandom_array(game_level,
								pieces_of_mage, inter_level, data, 1);
						db.updateInternalGameLevelAndSeconds_passed(game_level,
								pieces_of_mage, inter_level, seconds_passed);
						winDialog.dismiss();
						finish();
					}
				});

		((Button) v.findViewById(R.id.Button_win_quit))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						winDialog.dismiss();
						// Quitting discards progress: order cleared, level 1 and seconds 1.
						db.updateInternalGameLevelAndRandom_array(game_level,
								pieces_of_mage, 1, "no data", 0);
						db.updateInternalGameLevelAndSeconds_passed(game_level,
								pieces_of_mage, 1, 1);
						finish();
					}
				});

		((Button) v.findViewById(R.id.Button_win_submitt_score))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						winDialog.dismiss();
						// This button resumes play; with isTimerScheduled false, startTimer
						// schedules a new timer.
						isSaveDialogShowing = false;
						isTimerScheduled = false;
						startTimer();
					}
				});

		winDialog.setCancelable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("seconds passed in onResume  " + seconds_passed);
		isFullImageCalled = false;
		System.out.println("*****");

		// Restarts only after a real pause and only while no dialog or prompt owns the clock.
		// startTimer then cancels the Timer made here and schedules its own, because onPauseCalled
		// is still true.
		if (onPauseCalled && !isSaveDialogShowing && !ispromptShowing) {
			timer = new Timer();
			mtt = new MyTimerTask();
			startTimer();
		}

		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();

		addManager.init(9);
		AddManager.activityState = "Resumed";
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState = "Paused";
		// Leaving onPauseCalled false for the full-image screen means onResume won't restart a
		// timer that never stopped.
		if (!isFullImageCalled) {
			onPauseCalled = true;
			System.out.println("seconds passed in onPause  " + seconds_passed);
			timer.cancel();
		}
	}

}
