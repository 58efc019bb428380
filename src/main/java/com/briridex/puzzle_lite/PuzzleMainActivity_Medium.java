/*
 * Runs the medium puzzle screen: it reads the piece count and difficulty from their option stores,
 * then loads the elapsed time and, when the save flag is 1, the saved arrangement from the
 * database into the static array shared with the puzzle view. A java.util.Timer task runs every
 * 100 ms, counts seconds and polls the view for a match. It hands both results to two main-thread
 * Handlers, which update the time label or stop the clock and show the level prompt. The back key,
 * the dialogs and the lifecycle callbacks stop and restart the timer through shared flags, and
 * each exit path writes level, time and arrangement back to the database.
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

public class PuzzleMainActivity_Medium extends Activity {

	mainView_Medium mv;
	Button button_full_image;
	/**
	 * Read from the database in onCreate; 1 means a saved arrangement is stored for this
	 * difficulty and piece count.
	 */
	int save_option;
	
	protected static final int REFRESH = 0;
	/**
	 * Both codes are 0; they stay apart because each is sent to its own Handler.
	 */
	protected static final int SCOREBOARD = 0;
	
	int inter_level;
	GameLevelOptions game_level_obj;
	NumberOfPieces no_of_pieces;
	String pieces;
	int pieces_of_mage;
	int game_level;
	
	Timer timer;
	MyTimerTask mtt;
	/**
	 * Set once the match message is sent, so the timer requests the level prompt only once per
	 * screen.
	 */
	boolean call_handler = false; 
	TextView tv_score;
    DBHandler db; 
    boolean onPauseCalled = false;
    /**
     * Set true by the first run of a timer task; startTimer schedules a new task only while it is
     * false or after a pause.
     */
    boolean isTimerScheduled = false;
    boolean ispromptShowing = false;
    boolean isSaveDialogShowing = false;
    boolean isFullImageCalled = false;
    
    /**
     * ticks counts the timer's ticks, starting from 1. seconds_passed is the clock that is shown and
     * saved.
     */
    int ticks = 1;
	int seconds_passed = 1; 
	AddManager addManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_medium);
		
		System.out.println("seconds_passed in oncreate "+seconds_passed);
        mv = (mainView_Medium) findViewById(R.id.View01);
        db = new DBHandler(this);
        addManager = new AddManager(this);
        
        game_level_obj = new GameLevelOptions(this);
        no_of_pieces = new NumberOfPieces(this); 
        pieces = no_of_pieces.getNumberOfPieces();
        pieces_of_mage = Integer.parseInt(pieces);
        
        game_level = Integer.parseInt(game_level_obj.getGameLevel());
        seconds_passed = db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage);
        System.out.println("seconds_passed in oncreate "+seconds_passed);
        save_option = db.fetchSave_optionForInternalLevel(game_level, pieces_of_mage);
        
          
        // Saved strings look like the one the save button writes: pieces {3,0,2} become
        // "1/3/0/2/", which splits into ["1","3","0","2"], so the loop skips index 0 and copies 3,
        // 0, 2.
        if(save_option == 1){
        	seconds_passed = db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage);
        	String data = db.fetch_random_arrayForInternalLevel(game_level, pieces_of_mage);
        	System.out.println("pieces_of_mage before mainView_Medium.random_array  "+pieces_of_mage);
        	System.out.println("data in starting "+data);
        	System.out.println("game_level in starting "+game_level);
        	System.out.println("pieces_of_mage in starting "+pieces_of_mage);
        	System.out.println("inter_level in starting "+inter_level);
        	System.out.println("seconds_passed in starting "+seconds_passed);
        	// The array is static and shared with mainView_Medium, so filling it sets the board
        	// the view draws; the string must hold pieces_of_mage numbers after the leading field.
        	mainView_Medium.random_array = new int[pieces_of_mage]; 
        	String[] fetched_array = data.split("/");
        	for(int i=1; i<pieces_of_mage+1;i++){
        		System.out.println("mainView_Medium.random_array while initilazing"+mainView_Medium.random_array.length);
        		mainView_Medium.random_array[i-1] = Integer.parseInt(fetched_array[i]);
        		System.out.println("+++ "+mainView_Medium.random_array[i-1]);
        	}
        	
        }else{
        	// Without a saved arrangement only the time is restored; the static array is not
        	// touched here.
        	seconds_passed = db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage);
        	System.out.println("seconds_passed in oncreate "+seconds_passed);
        }
        /* Declaring the timer*/
        mtt = new MyTimerTask();
        // A cancelled java.util.Timer takes no new tasks, which is why startTimer cancels this one
        // and builds a fresh Timer each time it schedules.
        timer = new Timer();
        startTimer();
        
        /* Setting full image button*/
        button_full_image = (Button) findViewById(R.id.Button_full_image);
        tv_score = (TextView)findViewById(R.id.TextView_timer);
        tv_score.setText("Time  "+String.valueOf(seconds_passed));
        /* When full view button is clicked*/
        button_full_image.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View arg0) { 	    	
	        	// Marks the launch so the pause that follows leaves the clock running while the
	        	// full image is shown.
	        	isFullImageCalled = true;
	        	Intent i = new Intent(PuzzleMainActivity_Medium.this, FullImageActivity.class);
	    		startActivity(i);
	        }
		});	         
	}
	/*Starting the timer*/
	public void startTimer(){
		System.out.println("seconds_passed  "+seconds_passed);
		// The old timer is stopped first so a restart does not leave it counting beside the new
		// task; if neither branch applies, the clock stays stopped.
		timer.cancel();
		if(!isTimerScheduled){
			mtt = new MyTimerTask();
			timer = new Timer();
			System.out.println("in start timer method for first time");
			// Delay 0 and period 100 ms: the first run comes at once, and about ten runs make one
			// counted second.
			timer.schedule(mtt, 0, 100);
		}else if(onPauseCalled){
			
			System.out.println("in start timer method for resume ");
			mtt = new MyTimerTask(); 
	    	timer = new Timer();
			timer.schedule(mtt, 0, 100); 
		}
		onPauseCalled = false;
	}
	/**
	 * Shown once the pieces match. For levels up to 9, it saves the time, advances the level,
	 * clears the saved arrangement and reopens this screen. Past level 9, it resets the level and
	 * time to 1, clears the saved arrangement and passes the time to ScoreSubmit.
	 */
	private void showPrompt(final int level)
    {  
        final AlertDialog prompt = new AlertDialog.Builder(this).create();
        prompt.setTitle("Note:");
        prompt.setMessage("Level "+level+" completed");
        prompt.setCancelable(false);
        ispromptShowing = true;

        prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (level <= 9) {
					// The time is stored with the next level, and the reopened screen reads it
					// back in onCreate, so the clock keeps adding up across levels.
					db.updateInternalGameLevelAndSeconds_passed(game_level,
							pieces_of_mage, inter_level + 1, seconds_passed);
					// Flag 0 with "no data" makes the next onCreate skip restoring an arrangement.
					db.updateInternalGameLevelAndRandom_array(game_level,
							pieces_of_mage, inter_level, "no data", 0);
					finish();
					Intent i = new Intent(getApplicationContext(),
							PuzzleMainActivity_Medium.class);
					startActivity(i);
					dialog.dismiss();
				} else {
					// After level 9 the stored level and time go back to 1; the finished time
					// still reaches ScoreSubmit from the field.
					db.updateInternalGameLevelAndSeconds_passed(game_level,
							pieces_of_mage, 1, 1);
					db.updateInternalGameLevelAndRandom_array(game_level,
							pieces_of_mage, 1, "no data", 0);
					finish();
					Intent i = new Intent(getApplicationContext(),
							ScoreSubmit.class);
					i.putExtra("score", seconds_passed);
					i.putExtra("level", "medium");
					startActivity(i);
				}
			}
		});
        prompt.show();
    }
     
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back opens the save dialog instead of reaching the superclass; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	showSaveDialog("Do you want to save the game?");
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
    /* Pauses the timer and asks whether to save, quit or continue the game */
    public void showSaveDialog(String msg) {
    	View v = LayoutInflater.from(this).inflate(R.layout.win_dialog, null);
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("Note:");
        ab.setIcon(R.drawable.app_icon);	
        ab.setMessage(msg);
        ab.setView(v); 
        isSaveDialogShowing = true;
        
        timer.cancel();
        // Clearing this lets startTimer schedule a new task when the player chooses to continue.
        isTimerScheduled = false;
        final AlertDialog winDialog = ab.create();    
        winDialog.show();
        Button button_save = (Button) v.findViewById(R.id.Button_win_play_again);
        /* Saves the current arrangement and time, then leaves */
    	button_save.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View arg0) {
    				// The leading "1/" is the field onCreate skips; each piece index follows with
    				// its own slash.
    				String data = "1/";
    				for(int i=0; i<mainView_Medium.random_array.length;i++){
    					data = data+mainView_Medium.random_array[i]+"/";
    					System.out.println("main data  "+data);
    				}
    				inter_level = db.fetchInternalLevel(game_level, pieces_of_mage);
    				db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, inter_level, data, 1);
    				db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, inter_level, seconds_passed);
    				winDialog.dismiss();
    				finish();
    			}
    	});
        
        Button button_quit = (Button) v.findViewById(R.id.Button_win_quit);
    	button_quit.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View arg0) {
    			winDialog.dismiss();
    			// Quitting resets level and time to 1 and drops the arrangement, so the next start
    			// is a new game.
    			db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, 1, "no data", 0);
    			db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, 1, 1);
    			finish();
    		}
    	}); 
    	
        Button button_cancel = (Button) v.findViewById(R.id.Button_win_submitt_score);
        button_cancel.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View arg0) {
    				winDialog.dismiss();
    				isSaveDialogShowing = false;
    				// With both flags cleared, startTimer takes its first-start branch and
    				// schedules a new task.
    				isTimerScheduled = false;
    				startTimer();
    			}
    	});
    	winDialog.setCancelable(false);
    	
    }
    
    /* Class MyTimerTask*/
    class  MyTimerTask extends TimerTask{ 
	
    	/* Run method for timer */
		@Override
		public void run(){
			// run executes on the Timer thread, so the label and the prompt are reached through
			// the Handlers, and the view redraws through postInvalidate.
			isTimerScheduled = true;
			ticks++;
			// ticks rises once per 100 ms tick and restarts from 0, so it reaches 10 after ten
			// ticks. seconds_passed then goes up by one and the label is refreshed.
			if(ticks==10){
				ticks =0;
				seconds_passed++;
				handScore.sendEmptyMessage(SCOREBOARD);
			}
			/* Once the pieces are matched, ask the handler to show the level prompt */
			if(mv.ismatached && !call_handler){
    			call_handler = true;
	    		hRefresh.sendEmptyMessage(REFRESH);
    		}
			mv.postInvalidate();
		} 
    } 
    /* Creating a Handler to show the score*/
    Handler handScore = new Handler(){ 
		public void handleMessage(Message msg){
			switch (msg.what) {
			case SCOREBOARD:
				tv_score.setText("Time  "+String.valueOf(seconds_passed));
				break;
			default:
				break;
			} 
		}
	};
   /*Creating a handler to stop the timer and show the level completed prompt*/ 
    Handler hRefresh = new Handler(){ 
		public void handleMessage(Message msg){ 
			switch (msg.what) {
			case REFRESH:
				// The prompt and its level <= 9 test use the internal level stored in the
				// database.
				inter_level = db.fetchInternalLevel(game_level, pieces_of_mage);
				timer.cancel();
		    	isTimerScheduled = false;
		    	showPrompt(inter_level);
				
				break;
	
			default:
				break;
			}
		}
	};
	protected void onResume() {
		super.onResume();
		isFullImageCalled = false;
		// The clock resumes only after a pause and while no dialog is open; with the save dialog
		// up, its continue button restarts it.
		if(onPauseCalled && !isSaveDialogShowing && !ispromptShowing){
			timer = new Timer();
			mtt = new MyTimerTask();
			startTimer();
		}
		/* Exit when the user chose to exit or to install an update */
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
			finish();
		}
		addManager.init(10);
		AddManager.activityState = "Resumed";
	}
	protected void onPause() {
		super.onPause();
		AddManager.activityState ="Paused";
		// Any pause other than opening the full image stops the clock and sets onPauseCalled for
		// onResume.
		if(!isFullImageCalled){
			onPauseCalled = true;
			timer.cancel();
		}	
	}
}
