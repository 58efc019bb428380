package com.briridex.puzzle_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows mainView and polls it from a background Timer. The first run is after 20 ms, then every
 * 100 ms.
 */
public class PuzzleMainActivity extends Activity {
	Timer timer;
	mainView mv;
	MyTimerTask timerTask;
	boolean call_handler = false;

	protected static final int REFRESH = 0x00;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// to hide the title bar//
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mv = new mainView(getApplicationContext());
		setContentView(mv);

		timerTask = new MyTimerTask();
		timer = new Timer();
		timer.schedule(timerTask, 20, 100);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	// --- displays a prompt message---//
	private void showPrompt(String msg) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("Note:");
		dialog.setMessage(msg);
		dialog.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// --- handles the messages posted by the timer task ---//
	Handler hRefresh = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				// the puzzle is solved//
				showPrompt("Levl one completed");
				break;
			}
		}

	};

	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// run() is on the Timer thread, so it must use postInvalidate rather than invalidate.
			mv.postInvalidate();
			if (mv.ismatached && !call_handler) {
				// The dialog cannot be shown from this thread, so the solved state is passed to
				// the Handler, once.
				call_handler = true;
				hRefresh.sendEmptyMessage(REFRESH);
			}
		}
	}
}
