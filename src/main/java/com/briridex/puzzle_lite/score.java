/*
 * Shows up to five stored scores for a level the user picks, and lets the user clear that level's
 * scores. onCreate builds a fullscreen layout, creates the database handler and a hidden reset
 * button, allocates the id arrays, fills them and then opens the level dialog. Each dialog button
 * sets the shared level field and calls showLocalData, which reads that level's cursor into table
 * rows 1 to 5. The reset listener also branches on level, and it can only be pressed after
 * showLocalData has run. onResume and onPause write the activity state into a static field on
 * AddManager.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class score extends Activity{
	DBHandler dbobj;
	private AddManager addManager;
	TextView name[];
	TextView score[];
	TextView rank[];
	/**
	 * These four id arrays and the view arrays are used from index 1 to 5 only. Slot 0 stays 0 or
	 * null, and no loop here reads it.
	 */
	int textNameids[];
	int textScoreids[];
	int textRankids[];
	int tablerow[];
	TableRow[] tableRows;
	Dialog dialog ;
	Button resetButton;
	/**
	 * Number of rows filled on the last showLocalData call, capped at 5. Only showLocalData reads
	 * it.
	 */
	int loopCounter;
	/**
	 * Null until a dialog button sets it. Both showLocalData and the reset listener call
	 * equalsIgnoreCase on it.
	 */
	String level;
	
	/**
	 * Must run after onCreate allocates the arrays, or these writes throw a NullPointerException.
	 * Entry i holds the id for table row i.
	 */
	public void ArrayInitializer(){
		
		textNameids[1]=R.id.R1Name;
		textNameids[2]=R.id.R2Name;
		textNameids[3]=R.id.R3Name;
		textNameids[4]=R.id.R4Name;
		textNameids[5]=R.id.R5Name;
		
		
		textScoreids[1]=R.id.R1Score;
		textScoreids[2]=R.id.R2Score;
		textScoreids[3]=R.id.R3Score;
		textScoreids[4]=R.id.R4Score;
		textScoreids[5]=R.id.R5Score;

		
		
		textRankids[1]=R.id.R1Rank;
		textRankids[2]=R.id.R2Rank;
		textRankids[3]=R.id.R3Rank;
		textRankids[4]=R.id.R4Rank;
		textRankids[5]=R.id.R5Rank;
		
		tablerow[1]=R.id.TableRow01;
		tablerow[2]=R.id.TableRow02;
		tablerow[3]=R.id.TableRow03;
		tablerow[4]=R.id.TableRow04;
		tablerow[5]=R.id.TableRow05;
		
		
		
		
		
	}
	
	
	public void onCreate (Bundle savedInstanceState){
		
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	setContentView(R.layout.tabs);
    	
    	
		dbobj = new DBHandler(this);
		addManager = new AddManager(this);
		
		resetButton=(Button)findViewById(R.id.reset);
		// INVISIBLE keeps the button's space in the layout. showLocalData makes it visible once
		// the chosen level has at least one score.
		resetButton.setVisibility(View.INVISIBLE);
		resetButton.setOnClickListener(new OnClickListener() {
	

			public void onClick(View arg0) {
				try {
					// Each branch finishes the activity after deleting, so the table is closed
					// rather than redrawn empty. A level that matches no branch does nothing. An
					// exception is printed and the activity stays open.
					if (level.equalsIgnoreCase("easy")) {
						dbobj.deleteAllDetailsBegineer();
						Toast.makeText(getApplicationContext(),
								"Data reset successfully", Toast.LENGTH_SHORT)
								.show();
						finish();

					} else if (level.equalsIgnoreCase("medium")) {

						dbobj.deleteAllDetailsIntermediate();
						Toast.makeText(getApplicationContext(),
								"Data reset successfully", Toast.LENGTH_SHORT)
								.show();
						finish();

					} else if (level.equalsIgnoreCase("expert")) {

						dbobj.deleteAllDetailsExpert();
						Toast.makeText(getApplicationContext(),
								"Data reset successfully", Toast.LENGTH_SHORT)
								.show();
						finish();

					}
				} catch (Exception e) {
					System.out.println("exception in scoreSubmitt");
					e.printStackTrace();
				}

			}
		});
		
		// Length 6 so that indices 1 to 5 line up with table rows 1 to 5.
		name = new TextView [6];	
		score = new TextView [6];
		rank = new TextView [6];

		textNameids = new int[6];
		textScoreids= new int [6];
		textRankids= new int [6];
		tablerow = new int [6];//six only because using the tablerow 1-5 
		tableRows = new TableRow[6];
		
		// The ids must be filled before the dialog opens, because any level choice calls
		// showLocalData, which looks views up through these arrays.
		ArrayInitializer();	
		showSelectLevelDialog();
	}
	
	/**
	 * Fills rows 1 to 5 from the cursor for the current level and hides the rest. With 8 stored
	 * scores, 5 rows are shown. With 3, rows 1–3 are shown and rows 4–5 are hidden. With none,
	 * lastShownRow stays 0 and all five rows are hidden.
	 */
	public void showLocalData(){
		
		// If level matches none of the three names, no row is touched.
		if(level.equalsIgnoreCase("easy")){
		String name1;
		int score1;
		int lastShownRow=0;
		// The cursor starts before its first row, so the first moveToNext reaches result row 0 for
		// table row 1. Ranks follow the cursor's own order, and only its first five rows are read.
		Cursor c = dbobj.fetchAllScoreDetailsForBegineer();
		if(c.getCount() > 5)
			loopCounter=5;
		else
			loopCounter= c.getCount();
		
		// The button is only ever made visible here, never hidden again. A later level with no
		// scores still leaves it showing.
		if(c.getCount() > 0 && resetButton.getVisibility()==View.INVISIBLE)
			resetButton.setVisibility(View.VISIBLE);
		
		
		for (int i=1; i<=loopCounter; i++)
		{					
				c.moveToNext();
				System.out.println("INSERTED VALUED");
				name1=c.getString(1);
				// Column 2 is read as a string and parsed. Text that is not a number throws
				// NumberFormatException here.
				score1=Integer.parseInt(c.getString(2));
						
				name[i] = (TextView)findViewById(textNameids[i]);
				score[i] = (TextView)findViewById(textScoreids[i]);
				rank[i] = (TextView)findViewById(textRankids[i]);
				tableRows[i]=(TableRow)findViewById(tablerow[i]);
				tableRows[i].setVisibility(View.VISIBLE);

				
				score[i].setText(Integer.toString(score1));
				rank[i].setText(Integer.toString(i));
				name[i].setText(name1);
				
				lastShownRow=i;	
					
		}
		
		c.close();
		// GONE removes the unused rows from the layout. If the loop filled row 5, this loop does
		// not run.
		for(int i=lastShownRow+1;i<=5;i++)
		    {
			    tableRows[i]=(TableRow)findViewById(tablerow[i]);
		        tableRows[i].setVisibility(View.GONE);
		    } 
		
		}
		
		else if(level.equalsIgnoreCase("medium")){
		// Same steps as the easy branch, reading the cursor from
		// fetchAllScoreDetailsForIntermediate.
		String name1;
		int score1;
		int lastShownRow=0;
		Cursor c = dbobj.fetchAllScoreDetailsForIntermediate();
		if(c.getCount() > 5)
			loopCounter=5;
		else
			loopCounter= c.getCount();
		
		if(c.getCount() > 0 && resetButton.getVisibility()==View.INVISIBLE)
			resetButton.setVisibility(View.VISIBLE);
		
		for (int i=1; i<=loopCounter; i++)
		{					
				c.moveToNext();
				System.out.println("INSERTED VALUED");
				name1=c.getString(1);
				score1=Integer.parseInt(c.getString(2));
						
				name[i] = (TextView)findViewById(textNameids[i]);
				score[i] = (TextView)findViewById(textScoreids[i]);
				rank[i] = (TextView)findViewById(textRankids[i]);
				tableRows[i]=(TableRow)findViewById(tablerow[i]);
				tableRows[i].setVisibility(View.VISIBLE);

				
				score[i].setText(Integer.toString(score1));
				rank[i].setText(Integer.toString(i));
				name[i].setText(name1);
				
				lastShownRow=i;	
					
		}
		
		c.close();
		for(int i=lastShownRow+1;i<=5;i++)
		    {
			    tableRows[i]=(TableRow)findViewById(tablerow[i]);
		        tableRows[i].setVisibility(View.GONE);
		    } 
		
		}
		
		
		else if(level.equalsIgnoreCase("expert")){
		// Same steps again, reading the cursor from fetchAllScoreDetailsForExpert.
		String name1;
		int score1;
		int lastShownRow=0;
		Cursor c = dbobj.fetchAllScoreDetailsForExpert();
		if(c.getCount() >5)
			loopCounter=5;
		else
			loopCounter= c.getCount();
		
		if(c.getCount() > 0 && resetButton.getVisibility()==View.INVISIBLE)
			resetButton.setVisibility(View.VISIBLE);
		
		for (int i=1; i<=loopCounter; i++)
		{					
				c.moveToNext();
				System.out.println("INSERTED VALUED");
				name1=c.getString(1);
				score1=Integer.parseInt(c.getString(2));
						
				name[i] = (TextView)findViewById(textNameids[i]);
				score[i] = (TextView)findViewById(textScoreids[i]);
				rank[i] = (TextView)findViewById(textRankids[i]);
				tableRows[i]=(TableRow)findViewById(tablerow[i]);
				tableRows[i].setVisibility(View.VISIBLE);
				
				score[i].setText(Integer.toString(score1));
				rank[i].setText(Integer.toString(i));
				name[i].setText(name1);
				
				lastShownRow=i;	
					
		}
		
		c.close();
		for(int i=lastShownRow+1;i<=5;i++)
		    {
			    tableRows[i]=(TableRow)findViewById(tablerow[i]);
		        tableRows[i].setVisibility(View.GONE);
		    } 

		
		}
	}
	
	public void showSelectLevelDialog() {

		LayoutInflater li = LayoutInflater.from(this);
		final View v = li.inflate(R.layout.level_for_score_dialog, null);
		
		dialog = new MyDialog(this,4);
		dialog.setContentView(v);

		dialog.setTitle("  Select a level for local score.");
		// A tap outside the dialog does not close it, so the user is pushed to pick a level before
		// the table is filled.
		dialog.setCanceledOnTouchOutside(false);

	    Button button_levelEasy=(Button)v.findViewById(R.id.Button_score_easy);
	    Button button_levelMedium=(Button)v.findViewById(R.id.Button_score_medium);
	    Button button_levelExpert=(Button)v.findViewById(R.id.Button_score_expert);
	     
	    
	    button_levelEasy
				.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
					
						// level is assigned before showLocalData runs because that method branches
						// on it. The same order holds in the other two buttons.
						level="easy";
						dialog.dismiss();
						showLocalData();
					}
				});
	    
	    button_levelMedium
		.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				
				level="medium";
				dialog.dismiss();
				showLocalData();
				
			}
		});
			
	    
	    button_levelExpert
		.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {	
				
				level="expert";
				dialog.dismiss();
				showLocalData();
			}
		});
	    
	    dialog.show();
	}

     protected void onResume(){
	     
	     super.onResume();
	     
	     // finish does not return early, so addManager.init and the state update below still run
	     // when either flag is set.
	     if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
				finish(); // Closing the Activity
			}
	     
	     addManager.init(16);    	 
    	 AddManager.activityState = "Resumed"; 
	     
	 }

	 protected void onPause(){    	
		 super.onPause();    	 
    	 // Mirrors onResume, so the static state reads "Paused" whenever this activity is not in
    	 // front.
    	 AddManager.activityState = "Paused";    	  
	 }	
}
