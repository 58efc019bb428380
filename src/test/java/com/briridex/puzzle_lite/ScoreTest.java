/*
 * Robolectric tests for storing and showing scores. ScoreSubmit is checked through its intent
 * extras and the intermediate table. The board screen opens with a dialog of level buttons;
 * chooseLevel clicks one and idles the main looper before the rows are read. The tests cover
 * ordering, the five-row limit, hidden rows, a per-level reset and back on the dialog.
 */
package com.briridex.puzzle_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the test's application, so rows inserted here are the ones the screens read.
	 */
	DBHandler db = new DBHandler(context);

	static String text(score board, int id) {
		return ((TextView) board.findViewById(id)).getText().toString();
	}

	score chooseLevel(int button) {
		score board = Robolectric.buildActivity(score.class).setup().get();
		// The board's first dialog holds the level buttons; idling the looper lets the click's
		// queued work fill the rows.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return board;
	}

	@Test
	public void scoreSubmitStoresTheNameAndTimeInItsLevel() {
		// The "medium" level sends the name and time to the intermediate table, where column 1 is
		// the name and column 2 the time; the beginner table stays empty.
		Intent intent = new Intent(context, ScoreSubmit.class).putExtra("score", 42).putExtra("level", "medium");
		ScoreSubmit submit = Robolectric.buildActivity(ScoreSubmit.class, intent).setup().get();
		assertEquals("Time  42", ((TextView) submit.findViewById(R.id.TextView_score)).getText().toString());
		((EditText) submit.findViewById(R.id.EditText_name)).setText("Ann");
		submit.findViewById(R.id.Button_submit).performClick();
		assertTrue(submit.isFinishing());
		Cursor medium = db.fetchAllScoreDetailsForIntermediate();
		assertEquals(1, medium.getCount());
		medium.moveToFirst();
		assertEquals("Ann", medium.getString(1));
		assertEquals(42, medium.getInt(2));
		assertEquals(0, db.fetchAllScoreDetailsForBegineer().getCount());
	}

	@Test
	public void theBoardListsTheBestFiveByTimeAndResetClearsOnlyThatLevel() {
		// Sorted, the six times are 10, 30, 50, 60, 70, 90; the board shows the five lowest, so
		// rank 1 is p10 and rank 5 is p70, and p90 is left out.
		int[] times = { 70, 30, 90, 10, 50, 60 };
		for (int time : times)
			db.insertBigneerScore("p" + time, time);
		db.insertExpertScore("x", 5);
		score board = chooseLevel(R.id.Button_score_easy);
		int[][] rows = { { R.id.R1Rank, R.id.R1Name, R.id.R1Score }, { R.id.R5Rank, R.id.R5Name, R.id.R5Score } };
		assertEquals("1 p10 10", text(board, rows[0][0]) + " " + text(board, rows[0][1]) + " " + text(board, rows[0][2]));
		assertEquals("5 p70 70", text(board, rows[1][0]) + " " + text(board, rows[1][1]) + " " + text(board, rows[1][2]));
		assertEquals(View.VISIBLE, board.findViewById(R.id.reset).getVisibility());

		// Reset finishes the board and empties only the beginner table; the expert row is kept.
		board.findViewById(R.id.reset).performClick();
		assertTrue(board.isFinishing());
		assertEquals(0, db.fetchAllScoreDetailsForBegineer().getCount());
		assertEquals(1, db.fetchAllScoreDetailsForExpert().getCount());
	}

	@Test
	public void rowsWithoutScoresAndResetAreHidden() {
		// With a single intermediate score, only the first row is shown and the others are gone.
		db.insertIntermediateScore("only", 20);
		score board = chooseLevel(R.id.Button_score_medium);
		assertEquals(View.VISIBLE, board.findViewById(R.id.TableRow01).getVisibility());
		assertEquals(View.GONE, board.findViewById(R.id.TableRow02).getVisibility());
		assertEquals(View.GONE, board.findViewById(R.id.TableRow05).getVisibility());

		board = chooseLevel(R.id.Button_score_expert);
		// An empty expert table hides every row and makes reset invisible rather than gone.
		assertEquals(View.GONE, board.findViewById(R.id.TableRow01).getVisibility());
		assertEquals(View.INVISIBLE, board.findViewById(R.id.reset).getVisibility());
	}

	@Test
	public void backOnTheLevelDialogClosesTheBoard() {
		score board = Robolectric.buildActivity(score.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back on the level dialog finishes the board itself.
		dialog.onBackPressed();
		assertTrue(board.isFinishing());
	}
}
