/*
 * Shows the time passed in the "score" extra and, on submit, stores the typed name with that time
 * in the score table picked by the "level" extra, then finishes. Each resume also checks the
 * engine's exit and update flags and finishes when either is set, and the shared activity state is
 * set to "Resumed" or "Paused" as the screen comes and goes.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Takes the player's name for the total time of a finished difficulty ("easy", "medium" or
 * "expert") and stores both in that level's score table.
 */
public class ScoreSubmit extends Activity {
	AddManager addManager;
	DBHandler db;
	EditText name;
	int score;
	String level;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.score_submit);

		db = new DBHandler(this);
		addManager = new AddManager(this);
		// A missing "score" extra reads as 0.
		score = getIntent().getIntExtra("score", 0);
		level = getIntent().getStringExtra("level");
		((TextView) findViewById(R.id.TextView_score)).setText("Time  " + score);
		name = (EditText) findViewById(R.id.EditText_name);

		findViewById(R.id.Button_submit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Level names match ignoring case; any other level stores nothing, yet the screen
				// still finishes below.
				if (level.equalsIgnoreCase("easy")) {
					db.insertBigneerScore(name.getText().toString(), score);
				} else if (level.equalsIgnoreCase("medium")) {
					db.insertIntermediateScore(name.getText().toString(), score);
				} else if (level.equalsIgnoreCase("expert")) {
					db.insertExpertScore(name.getText().toString(), score);
				}
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so coming back to this screen after the engine raised a flag
		// closes it.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();
		addManager.init(17);
		// A static field, so this value is shared with every other screen that sets it.
		AddManager.activityState = "Resumed";
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState = "Paused";
	}
}
