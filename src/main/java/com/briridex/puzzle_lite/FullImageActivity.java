/*
 * Shows a full-screen FullImage_View without a title bar and redraws it about every 100 ms,
 * starting 20 ms after creation, from a Timer until the activity is destroyed.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class FullImageActivity extends Activity {
	FullImage_View mv;
	Timer timer;
	MyTimerTask mtt;
	AddManager addManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mv = new FullImage_View(getApplicationContext());
		setContentView(mv);
		
		 addManager = new AddManager(this);
		
		mtt = new MyTimerTask();
		timer = new Timer();
		// Timer runs the task off the UI thread, which is why MyTimerTask calls postInvalidate
		// rather than invalidate.
		timer.schedule(mtt, 20, 100);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating redraws once the view is gone.
		timer.cancel();
	}

	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			mv.postInvalidate();
		}
	}

}
