/*
 * Shows a full-screen help page with fixed text. onCreate loads the help_adds layout and fills
 * five text views with an introduction, the three levels, their frame counts, how moves work at
 * each level, and tips. onResume closes the screen when an update flag is set and sets up ads.
 * onResume and onPause write Resumed or Paused to the shared static AddManager.activityState.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Help extends Activity
{
	String about;
	AddManager addManager;
	TextView tv1,tv2,tv3,tv4,tv5;
	String use1,use2,use3,use4;
	
	public  void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Remove the title bar and go full screen */
		getWindow().setFlags(   
                WindowManager.LayoutParams.FLAG_FULLSCREEN ,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		setContentView(R.layout.help_adds);
		
		addManager = new AddManager(this);
		tv1 = (TextView)findViewById(R.id.TextView_help1);
		tv2 = (TextView)findViewById(R.id.TextView_help3);
		tv3 = (TextView)findViewById(R.id.TextView03);
		tv4 = (TextView)findViewById(R.id.TextView04);
		tv5 = (TextView)findViewById(R.id.TextView05);
		
		
		// The strings are built in code rather than loaded from resources; about fills tv1, and
		// use1 to use4 fill tv2 to tv5 in order.
		about = "Here's some real fun coming down on your way! So all you out there get set to party with these hot babes.\nAll you have to do is to re-arrange the puzzled frames to uncover the sizzling divas.";
		tv1.setText(about);
		
		use1 = "Game is categorized in three levels:\n - Beginner\n - Intermediate\n - Expert";
		use2 = "Each level consists frames:\n - 9 Frames\n - 16 Frames\n - 25 Frames";
		use3 = "\nBeginner: Here you can move the frame in any direction.\n\nIntermediate: Here frames are numbered, however, movement is restricted. You can move the frame one step at a time in the adjacent blocks and diagonally.\n\nExpert: Game gets tougher without numbers on the frames along with restricted movement. You can move the frame one step at a time in the adjacent blocks and diagonally.";
		use4 = "\nNote: Image unpuzzled in less time gets you a better rank.\n You may click on 'Full Image' button to understand the positioning of the frames.\n\nAnd make sure your every move counts!";
		tv2.setText(use1);
		tv3.setText(use2);
		tv4.setText(use3);
		tv5.setText(use4);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// finish only schedules closing, so init below still runs when an update flag is set.
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate)
		{
			finish();
			
		}
		// Help passes 5 here; MainMenu uses 1 and the level screen uses 3.
		addManager.init(5);
		AddManager.activityState="Resumed";
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Every screen writes Paused here and Resumed in onResume, so the shared static field
		// reflects the most recent change on any screen.
		AddManager.activityState="Paused";
		
	}
	
}
