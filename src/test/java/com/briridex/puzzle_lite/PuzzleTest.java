/*
 * Robolectric tests for the puzzle screens. They cover frame swaps on each difficulty, finishing a
 * level and the tenth level's score submit, the shuffle, the clock while the full image or the
 * back dialog is open, saving or dropping progress, the 4x4 screen's completion prompt, and
 * reading empty stored files. Helpers set the stored level and piece count before a screen is
 * built, and drag between grid cells through real touch events. Helpers also let the game's Timer
 * thread run and drain the main looper. The frame arrangement is the static
 * mainView_Easy.random_array, so tests read it or set it directly after opening a screen.
 */
package com.briridex.puzzle_lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the test's application, so it reads and writes the same tables as the screens
	 * under test.
	 */
	DBHandler db = new DBHandler(context);

	/** Lets the game's 100 ms Timer run, then delivers what it sent to the main thread. */
	static void ticks(int millis) throws InterruptedException {
		// A real sleep is needed because the Timer runs on its own thread; ticks(0) only delivers
		// what is already queued.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void drag(View view, float x1, float y1, float x2, float y2) {
		// Only a down and an up are sent, with no moves; the puzzle view reads just these two
		// points.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** Drags from the middle of one grid cell to the middle of another. */
	static void drag(mainView_Easy view, int from, int to) {
		// For 9 frames side is 3; on a 300-pixel-wide view w is 100, so cell 4 (row 1, column 1)
		// is touched at (150, 150).
		int side = (int) Math.sqrt(mainView_Easy.random_array.length);
		float w = view.getWidth() / side, h = view.getHeight() / side;
		drag(view, (from % side + 0.5f) * w, (from / side + 0.5f) * h, (to % side + 0.5f) * w, (to / side + 0.5f) * h);
	}

	/**
	 * One swap of cells 0 and 1 solves this arrangement.
	 */
	static int[] solvedButFirstTwo(int n) {
		int[] array = new int[n];
		for (int i = 0; i < n; i++)
			array[i] = i;
		array[0] = 1;
		array[1] = 0;
		return array;
	}

	<T extends Activity> ActivityController<T> open(Class<T> screen, String level, String pieces) throws Exception {
		// Stored before the screen is built, because the puzzle view's constructor reads the piece
		// count to size its shuffle.
		new GameLevelOptions(context).setGameLevel(level);
		new NumberOfPieces(context).setNumberOfPieces(pieces);
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		// Delivers what the screen posted while starting, without waiting for the clock.
		ticks(0);
		return controller;
	}

	static String prompt() {
		// Returns the message of the newest alert dialog, which the tests take as the prompt just
		// shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void press(AlertDialog dialog, int id) {
		// The buttons sit in the dialog's own layout, so they are found by id, and the looper is
		// idled so that their queued work runs.
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A cancelled Timer takes no more tasks. */
	static void assertStopped(Timer timer) {
		// Timer.schedule throws IllegalStateException only once the timer is cancelled, so this
		// passes only if the screen stopped its timer.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	/** Reads on another thread, so that a read that never ends fails the test. */
	static String readSoon(Supplier<String> read) throws Exception {
		// get with a timeout throws TimeoutException after 5 seconds, turning a read that hangs
		// into a failure.
		return CompletableFuture.supplyAsync(read).get(5, TimeUnit.SECONDS);
	}

	static AlertDialog back(Activity puzzle) {
		puzzle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The tests treat the newest alert dialog as the one that back opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void beginnerSwapsAnyTwoFramesAndCompletingALevelAdvancesIt() throws Exception {
		PuzzleMainActivity_Easy easy = open(PuzzleMainActivity_Easy.class, "1", "9").get();
		assertEquals(9, mainView_Easy.random_array.length);
		// Frame 0 sits in cell 8 and frame 8 in cell 0; dragging cell 0 to cell 8 makes
		// chabgeFrameIndex swap the values 0 and 8, giving 0..8 in order, so the view marks itself
		// solved.
		mainView_Easy.random_array = new int[] { 8, 1, 2, 3, 4, 5, 6, 7, 0 };
		drag(easy.mv, 0, 8);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, mainView_Easy.random_array);
		assertTrue(easy.mv.ismatached);
		// The completion prompt appears within 500 ms; accepting it raises the stored level for
		// (1, 9) from 1 to 2 and restarts the same screen.
		ticks(500);
		assertEquals("Level 1 completed", prompt());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ticks(0);
		assertEquals(2, db.fetchInternalLevel(1, 9));
		assertEquals(PuzzleMainActivity_Easy.class.getName(), shadowOf(easy).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void finishingTheTenthLevelSubmitsTheTimeAndStartsOver() throws Exception {
		// Stored state for beginner with 16 frames: level 10, 55 seconds, save option 1, and the
		// string "1/" followed by each frame and a slash, "1/1/0/2/3/…/15/".
		db.updateInternalGameLevelAndSeconds_passed(1, 16, 10, 55);
		String saved = "1/";
		for (int frame : solvedButFirstTwo(16))
			saved += frame + "/";
		db.updateInternalGameLevelAndRandom_array(1, 16, 10, saved, 1);
		PuzzleMainActivity_Easy easy = open(PuzzleMainActivity_Easy.class, "1", "16").get();
		// The saved arrangement is loaded, so this one swap solves it.
		drag(easy.mv, 1, 0);
		ticks(500);
		assertEquals("Level 10 completed", prompt());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ticks(0);
		Intent submit = shadowOf(easy).getNextStartedActivity();
		assertEquals(ScoreSubmit.class.getName(), submit.getComponent().getClassName());
		// The time sent is the screen's own count, at least the stored 55; afterwards the
		// difficulty restarts at level 1 with 1 second and save option 0.
		assertEquals(easy.seconds_passed, submit.getIntExtra("score", 0));
		assertTrue(easy.seconds_passed >= 55);
		assertEquals("easy", submit.getStringExtra("level"));
		assertEquals(1, db.fetchInternalLevel(1, 16));
		assertEquals(1, db.fetchSeconds_passedForInternalLevel(1, 16));
		assertEquals(0, db.fetchSave_optionForInternalLevel(1, 16));
	}

	@Test
	public void intermediateMovesOneStepOnly() throws Exception {
		ActivityController<PuzzleMainActivity_Medium> controller = open(PuzzleMainActivity_Medium.class, "2", "9");
		mainView_Medium mv = controller.get().mv;
		int[] start = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
		mainView_Easy.random_array = start.clone();
		// Cells 0 and 2 are two columns apart, so nothing moves; cell 4 is one step diagonal, so
		// frames 0 and 4 swap.
		drag(mv, 0, 2);
		assertArrayEquals(start, mainView_Easy.random_array);
		drag(mv, 0, 4);
		assertArrayEquals(new int[] { 4, 1, 2, 3, 0, 5, 6, 7, 8 }, mainView_Easy.random_array);
		controller.pause();
	}

	@Test
	public void expertMovesOneStepWithoutWrappingAtTheGridsEdge() throws Exception {
		ActivityController<PuzzleMainActivity_Expert> controller = open(PuzzleMainActivity_Expert.class, "3", "16");
		mainView_Expert mv = controller.get().mv;
		int[] start = new int[16];
		for (int i = 0; i < 16; i++)
			start[i] = i;
		mainView_Easy.random_array = start.clone();
		// On 4x4, cell 3 is row 0, column 3 and cell 4 is row 1, column 0: the indexes differ by 1
		// but the columns by 3, so the move is refused. Cell 6 is row 1, column 2, one diagonal
		// step away, so that swap is made.
		drag(mv, 3, 4);
		assertArrayEquals(start, mainView_Easy.random_array);
		drag(mv, 3, 6);
		assertEquals(6, mainView_Easy.random_array[3]);
		assertEquals(3, mainView_Easy.random_array[6]);
		controller.pause();
	}

	@Test
	public void theShuffleIsAPermutationOfEveryFrame() {
		// Building a view reshuffles the static array; sorted, it must be exactly 0..n-1, so each
		// frame appears once for 9, 16 and 25.
		for (String pieces : new String[] { "9", "16", "25" }) {
			new NumberOfPieces(context).setNumberOfPieces(pieces);
			new mainView_Easy(context, null);
			int[] sorted = mainView_Easy.random_array.clone();
			Arrays.sort(sorted);
			for (int i = 0; i < sorted.length; i++)
				assertEquals(i, sorted[i]);
			assertEquals(Integer.parseInt(pieces), sorted.length);
		}
	}

	@Test
	public void fullImageOpensWhileTheClockRuns() throws Exception {
		ActivityController<PuzzleMainActivity_Easy> controller = open(PuzzleMainActivity_Easy.class, "1", "9");
		PuzzleMainActivity_Easy easy = controller.get();
		// The full-image button starts its screen, and pausing this one leaves the clock running.
		// seconds_passed * 10 + ticks counts tenths, so 3 seconds and 4 ticks read 34.
		controller.pause().resume();
		ticks(200);
		easy.findViewById(R.id.Button_full_image).performClick();
		assertEquals(FullImageActivity.class.getName(), shadowOf(easy).getNextStartedActivity().getComponent().getClassName());
		controller.pause();
		int before = easy.seconds_passed * 10 + easy.ticks;
		ticks(400);
		assertTrue(easy.seconds_passed * 10 + easy.ticks > before);
		controller.resume();
		// Back stops the clock while the dialog is open.
		back(easy);
		int stopped = easy.seconds_passed * 10 + easy.ticks;
		ticks(300);
		assertEquals(stopped, easy.seconds_passed * 10 + easy.ticks);

		// The full-image screen shows its view and cancels its own timer when destroyed.
		ActivityController<FullImageActivity> full = Robolectric.buildActivity(FullImageActivity.class).setup();
		assertTrue(full.get().mv.isShown());
		assertStopped(full.destroy().get().timer);
	}

	@Test
	public void saveKeepsTheArrangementAndTimeForTheNextOpening() throws Exception {
		PuzzleMainActivity_Medium medium = open(PuzzleMainActivity_Medium.class, "2", "16").get();
		// The arrangement is copied before back; the time is set to 99 after the dialog opens, so
		// the value saved is the one present when Button_win_play_again is pressed.
		int[] saved = mainView_Easy.random_array.clone();
		AlertDialog dialog = back(medium);
		medium.seconds_passed = 99;
		press(dialog, R.id.Button_win_play_again);
		assertTrue(medium.isFinishing());

		// Reopening the same difficulty and piece count restores that arrangement and shows "Time
		// 99".
		ActivityController<PuzzleMainActivity_Medium> reopened = open(PuzzleMainActivity_Medium.class, "2", "16");
		assertArrayEquals(saved, mainView_Easy.random_array);
		assertEquals("Time  99", ((TextView) reopened.get().findViewById(R.id.TextView_timer)).getText().toString());
		reopened.pause();
	}

	@Test
	public void dontSaveStartsTheDifficultyOver() throws Exception {
		// Level 4 with 80 seconds is stored first, so the reset to level 1, 1 second and save
		// option 0 is visible.
		db.updateInternalGameLevelAndSeconds_passed(3, 9, 4, 80);
		PuzzleMainActivity_Expert expert = open(PuzzleMainActivity_Expert.class, "3", "9").get();
		press(back(expert), R.id.Button_win_quit);
		assertTrue(expert.isFinishing());
		assertEquals(1, db.fetchInternalLevel(3, 9));
		assertEquals(1, db.fetchSeconds_passedForInternalLevel(3, 9));
		assertEquals(0, db.fetchSave_optionForInternalLevel(3, 9));
	}

	@Test
	public void cancelClosesTheDialogAndTheClockGoesOn() throws Exception {
		ActivityController<PuzzleMainActivity_Easy> controller = open(PuzzleMainActivity_Easy.class, "1", "25");
		PuzzleMainActivity_Easy easy = controller.get();
		// The count stays still while the dialog is open; Button_win_submitt_score closes it, the
		// clock starts again and the screen stays open.
		AlertDialog dialog = back(easy);
		int stopped = easy.seconds_passed * 10 + easy.ticks;
		ticks(300);
		assertEquals(stopped, easy.seconds_passed * 10 + easy.ticks);
		press(dialog, R.id.Button_win_submitt_score);
		assertFalse(dialog.isShowing());
		ticks(400);
		assertTrue(easy.seconds_passed * 10 + easy.ticks > stopped);
		assertFalse(easy.isFinishing());
		controller.pause();
	}

	@Test
	public void theFourByFourScreenPromptsWhenItsPictureIsComplete() throws Exception {
		ActivityController<PuzzleMainActivity> controller = Robolectric.buildActivity(PuzzleMainActivity.class).setup();
		PuzzleMainActivity screen = controller.get();
		// spritewidth is a quarter of the view's width; the drag starts at 1.5 spritewidths, in
		// the second column, and ends at x = 10 in the first, both at y = 10 in the top row.
		assertEquals(screen.mv.getWidth() / 4, screen.mv.spritewidth);
		screen.mv.destination_array = solvedButFirstTwo(16);
		drag(screen.mv, screen.mv.spritewidth * 1.5f, 10, 10, 10);
		// The host draws no frames: draw the view's next frame as the screen would.
		screen.mv.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		ticks(500);
		// The prompt text is compared exactly, and only one dialog may be shown for the completed
		// picture.
		assertEquals("Levl one completed", prompt());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertStopped(controller.destroy().get().timer);
	}

	@Test
	public void anEmptyStoredFileReadsAsEmptyText() throws Exception {
		// Each store is written with an empty string and must read it back as empty within
		// readSoon's 5 seconds.
		NumberOfPieces pieces = new NumberOfPieces(context);
		pieces.setNumberOfPieces("");
		assertEquals("", readSoon(pieces::getNumberOfPieces));
		SavedOrUnsaved save = new SavedOrUnsaved(context);
		save.setSaveOption("");
		assertEquals("", readSoon(save::getSaveOption));
		RandomArray array = new RandomArray(context);
		array.setArrayData("");
		assertEquals("", readSoon(array::getArrayData));
	}
}
