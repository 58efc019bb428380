/*
 * Runs one timed expert-mode puzzle round. onCreate reads the piece count and game level, then
 * loads elapsed seconds from DBHandler; when the stored save flag is 1, it also loads a saved
 * piece order into the static mainView_Expert.random_array. A Timer then starts MyTimerTask, which
 * ticks every 100 ms off the main thread, counts seconds and passes UI work to the handScore and
 * hRefresh handlers. When the view reports a match, hRefresh stops the clock and showPrompt either
 * advances the internal level or ends at score submission. The back key opens a dialog that saves,
 * quits or resumes, while onPause and onResume stop and restart the timer through the shared
 * boolean flags.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PuzzleMainActivity_Expert extends Activity {
     
	GameLevelOptions game_level_obj;
	DBHandler db;
	AddManager addManager;
	Timer timer;
	MyTimerTask mtt;
	NumberOfPieces no_of_pieces;
	/**
	 * Set once a match has been reported, so the task sends REFRESH a single time even though
	 * later ticks still see mv.ismatached as true.
	 */
	boolean call_handler=false;
	boolean onPauseCalled=false;
	/**
	 * Set true by the task's first run and cleared whenever a dialog cancels the timer; startTimer
	 * schedules a fresh timer only while this is false or after a pause.
	 */
	boolean isTimerScheduled=false;
	boolean ispromptShowing=false;
	boolean isSaveDialogShowing=false;
	/**
	 * Marks that FullImageActivity was opened, so onPause leaves the clock running; onResume
	 * clears it again.
	 */
	boolean isFullImageCalled=false;
	TextView tv_score;
	Button button_full_image;
	int ticks=1;
	int seconds_passed=1;
	int inter_level;
	int game_level;
    int pieces_of_mage;
	 int save_option;
	String pieces;
	mainView_Expert mv;
	/**
	 * Both codes are 0, which does not clash because each one goes to its own handler.
	 */
	protected static final int REFRESH=0;
	protected static final int SCOREBOARD = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		
		setContentView(R.layout.view_expert);
		
		mv=(mainView_Expert)findViewById(R.id.View01);
		
		db=new DBHandler(this);
		
		addManager=new AddManager(this);
		game_level_obj=new GameLevelOptions(this);
		no_of_pieces=new NumberOfPieces(this);
		pieces=no_of_pieces.getNumberOfPieces();
		// parseInt throws NumberFormatException if the stored piece count is not a plain integer.
		pieces_of_mage=Integer.parseInt(pieces);
		game_level=Integer.parseInt(game_level_obj.getGameLevel());
		seconds_passed=db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage); 
		System.out.println("seconds_passed in oncreate "+seconds_passed);
		save_option=db.fetchSave_optionForInternalLevel(game_level, pieces_of_mage);
		
		if(save_option==1)
		{
			seconds_passed=db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage);
			String data=db.fetch_random_arrayForInternalLevel(game_level, pieces_of_mage);
			mainView_Expert.random_array=new int[pieces_of_mage];
			// saved layout is "1/p1/p2/...": skip the leading marker entry
			String[]fetched_array=data.split("/");
			// Example: with 3 pieces and data "1/3/0/1/", split gives ["1","3","0","1"] (the
			// trailing empty entry is dropped), and i=1..3 copies 3, 0, 1 into slots 0..2. A
			// string with fewer entries throws ArrayIndexOutOfBoundsException.
			for(int i=1;i<(pieces_of_mage)+1;i++)
			{
				
				System.out.println( "mainView_Expert.random_array while initilazing"+mainView_Expert.random_array.length);
				mainView_Expert.random_array[i-1]=Integer.parseInt(fetched_array[i]);
				System.out.println("+++ "+mainView_Expert.random_array[i-1]);
			}
		}
		else
		{
			seconds_passed=db.fetchSeconds_passedForInternalLevel(game_level, pieces_of_mage); 
			System.out.println("seconds_passed in oncreate "+seconds_passed);
		}
		

		// These are created before startTimer runs because startTimer first cancels the current
		// timer, which would throw on a null field.
		mtt=new MyTimerTask();
		timer=new Timer();
		
		startTimer();
		
		button_full_image=(Button)findViewById(R.id.Button_full_image);
		tv_score=(TextView)findViewById(R.id.TextView_timer);
       
		tv_score.setText("Time  "+String.valueOf(seconds_passed));
		button_full_image.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				isFullImageCalled=true; 
				Intent i=new Intent(PuzzleMainActivity_Expert.this, FullImageActivity.class);
				startActivity(i);
				
			}
		});
		
	}
	/**
	 * Cancels the old Timer and builds a new Timer and task, because a cancelled Timer cannot be
	 * scheduled again. It schedules only when isTimerScheduled is false (first start, or a dialog
	 * stopped the clock) or after onPause. In any other case the call only cancels, and the clock
	 * stays stopped.
	 */
	public void startTimer()
	{
		System.out.println("seconds_passed  "+seconds_passed);
		timer.cancel();
		if(isTimerScheduled==false)
		{
			mtt=new MyTimerTask();
			timer=new Timer();
			System.out.println("in start timer method for first time");
			// The first run happens at once, then one run every 100 ms.
			timer.schedule(mtt, 0, 100);
		}
		else if(onPauseCalled==true)
		{
			System.out.println("in start timer method for resume ");
			mtt=new MyTimerTask();
			timer=new Timer();
			timer.schedule(mtt, 0, 100);
		}
		onPauseCalled=false;
	}
	/**
	 * Shows a dialog for the finished internal level, read in hRefresh. Because it cannot be
	 * cancelled, only its Ok button moves the game on.
	 */
	private void showPrompt(final int level) {
		 AlertDialog prompt = new AlertDialog.Builder(this).create(); 
		    prompt.setTitle("Note:"); 
		    prompt.setMessage("Level "+level+" completed");
		    prompt.setCancelable(false);
		    ispromptShowing=true;
		    prompt.setButton("Ok", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	// Internal levels up to 9 advance and reload this activity with the saved
		        	// layout cleared. A higher level resets progress to level 1 with 1 second, clears
		        	// the saved layout and submits the elapsed seconds as the score.
		        	if(level<=9)
		        	{
		        		db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, inter_level+1, seconds_passed);
		        		db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, inter_level, "no data", 0);
		        		// Finishing and starting a fresh instance reruns onCreate, which reads the
		        		// updated level and seconds back from the database.
		        		finish();
		        		Intent i=new Intent(getApplicationContext(),PuzzleMainActivity_Expert.class);
		        		startActivity(i);
						dialog.dismiss();
		        	}
		        	else
		        	{
		        		db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, 1,1);
		        		db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, 1, "no data", 0);
		        		finish();
		        		Intent i=new Intent(getApplicationContext(),ScoreSubmit.class);
		        		i.putExtra("score", seconds_passed);
		        		i.putExtra("level", "expert");
						startActivity(i);
						
		        	}
		        	
				} 
			}); 
		     prompt.show();   
		     
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean consumed;
	    // Back opens the save dialog instead of reaching super.onKeyDown; every other key gets the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	        consumed = false;
	        showSaveDialog("Do you want to save the game?");
	        
	    }
	    else {
	        consumed = super.onKeyDown(keyCode, event);
	    }
	    return consumed;
	}
	public void showSaveDialog(String msg)
	{
		// Stops the clock and clears isTimerScheduled before showing the dialog, so the time does
		// not advance while the player decides.
		final View v=LayoutInflater.from(this).inflate( R.layout.win_dialog,null);
		 AlertDialog.Builder exitDialogBuilder = new  AlertDialog.Builder(this);
	     exitDialogBuilder.setTitle("Note:");
	     exitDialogBuilder.setIcon(R.drawable.app_icon );
	     exitDialogBuilder.setMessage(msg);
	     exitDialogBuilder.setView(v);
	     isSaveDialogShowing=true;
	     timer.cancel();
	 	isTimerScheduled=false;
	     final AlertDialog winDialog=exitDialogBuilder.create();
    	 winDialog.show();
    	 Button save=(Button)v.findViewById(R.id.Button_win_play_again);
 		 save.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) 
 			{
 				
 				// The leading "1/" is the marker that onCreate skips; for example, random_array
 				// {3,0,1} becomes "1/3/0/1/".
 				String data="1/";
 		
				for(int i=0;i<mainView_Expert.random_array.length;i++)
				{
					data+=mainView_Expert.random_array[i]+"/";
					System.out.println("main data  "+data);
					
				}
				inter_level=db.fetchInternalLevel(game_level, pieces_of_mage);
				System.out.println("game_level in save "+game_level);
				System.out.println("pieces_of_mage in save "+pieces_of_mage);
				System.out.println("inter_level in save "+inter_level);
				System.out.println("seconds_passed in save "+seconds_passed);
				System.out.println("data in save "+data);
				// Saving with flag 1 makes the next onCreate take the restore branch, and the
				// stored seconds let the clock continue from the same count.
				db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, inter_level,data, 1);
				db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, inter_level, seconds_passed);
				winDialog.dismiss();
				 finish();
 				
 			}
 		});
		 Button quit=(Button)v.findViewById(R.id.Button_win_quit);
	 		 quit.setOnClickListener(new OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) 
	 			{
	 				
	 				winDialog.dismiss();
	 				// Quitting resets the row to internal level 1 with 1 second and no saved
	 				// layout, the same reset used after the last level.
	 				db.updateInternalGameLevelAndRandom_array(game_level, pieces_of_mage, 1, "no data", 0);
	 				 db.updateInternalGameLevelAndSeconds_passed(game_level, pieces_of_mage, 1, 1);
					 finish();
	 			}
	 		});
		 // The button under this id resumes play: it clears both flags so that startTimer
		 // schedules a new timer.
		 Button cancel=(Button)v.findViewById(R.id.Button_win_submitt_score);
	 		cancel.setOnClickListener(new OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) 
	 			{
	 				winDialog.dismiss();
	 				isSaveDialogShowing=false;
	 				isTimerScheduled=false;
	 				startTimer();
	 				
	 			}
	 		});
		// With cancelling off, only the three buttons close the dialog, and each of them dismisses
		// it.
		winDialog.setCancelable(false);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	
		isFullImageCalled=false; 
		// The timer restarts only after a real pause and only when neither dialog is open; while a
		// dialog is up, its buttons decide whether the clock runs.
		if(onPauseCalled==true&&isSaveDialogShowing==false&&ispromptShowing==false)
		{
			
			timer=new Timer();
			mtt=new MyTimerTask();
			
			startTimer();
		}
		
		if(UpdateDialog.exitApp==true||UpdateDialog.installUpdate==true)
		{
			
			finish();
		}
		
		addManager.init(11);
		AddManager.activityState="Resumed";
        
		
		
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		AddManager.activityState="Paused";
		
		 // Opening the full image skips the cancel, so time keeps counting while the picture is
		 // shown.
		 if(isFullImageCalled==false)
		 {
		     onPauseCalled=true;
		   
		    	 timer.cancel();
	
		 }
		
	}
	
			
	/**
	 * Runs on the Timer's background thread, so it changes views only through the handlers and
	 * postInvalidate, which may be called from any thread.
	 */
	class MyTimerTask extends TimerTask
	{
		
		
		public void run() 
		{
			isTimerScheduled=true;
			ticks++;
			// ticks counts the 100 ms ticks from 0. Ten bring it to 10, so seconds_passed goes
			// up about every 1000 ms.
			if(ticks==10)
			{
				ticks=0;
				seconds_passed++;
				handScore.sendEmptyMessage(SCOREBOARD);
				
			}
			
			if(mv.ismatached&&call_handler==false)
			{
				call_handler=true;
				hRefresh.sendEmptyMessage(REFRESH);
			}
			mv.postInvalidate();
		}
		
	}
	
	/**
	 * Created during construction on the main thread, so its messages are handled on that thread,
	 * where tv_score may be updated.
	 */
	Handler handScore=new Handler(){
		
		 public void handleMessage(Message msg) 
		 { 
			
			 switch (msg.what) 
			 { 
			 case SCOREBOARD: 
				 tv_score.setText("Time  "+String.valueOf(seconds_passed));

				 break; 
			 } 
			 
		 }
	};
	
	Handler hRefresh=new Handler(){
		
		 public void handleMessage(Message msg) 
		 { 
			  
			 switch (msg.what) 
		 	{ 
			 	case REFRESH: 
			 		// Re-reads the internal level from the database for the prompt and cancels the
			 		// timer so the clock stays stopped while the prompt is open.
			 		inter_level=db.fetchInternalLevel(game_level, pieces_of_mage);
			 		timer.cancel();
			 		isTimerScheduled=false;
			 		showPrompt(inter_level);
					
			 		break;
		 	}
			
		 };
	};
}
