/*
 * Robolectric tests for the menu screens: the main menu's layout, highlighting and navigation, the
 * purchase flag, the back-key exit dialog, how the chosen difficulty and piece count are stored
 * and which puzzle they open, the stored defaults, the help texts, and closing when the engine
 * asks to exit. Each test builds its screens with Robolectric.buildActivity(...).setup(), which
 * creates, starts, resumes and shows them. Started activities are read back from the shadow's
 * queue of intents.
 */
package com.briridex.puzzle_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.engine.AboutUsMenu;
import android.engine.AppConstants;
import android.engine.Master_Adds;
import android.engine.UpdateDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * These are static fields, so resetting them after each test keeps a value set in one test
	 * from leaking into the next.
	 */
	@After
	public void resetEngineFlags() {
		AppConstants.appPurchased = false;
		UpdateDialog.exitApp = false;
	}

	static void touch(View view, int action) {
		// One event at (1, 1), inside the view, with zero times and no meta state; dispatching it
		// runs the view's touch handling as a real finger would.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	boolean shows(View view, int drawable) {
		// Drawables loaded from the same resource share one ConstantState, so equal states show
		// the background came from that drawable.
		return view.getBackground().getConstantState() == context.getDrawable(drawable).getConstantState();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the next intent passed to startActivity and removes it from the queue, or null
		// if none was started, so successive clicks are read in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void mainMenuStartsInTheAdEditionAndHighlightsThePressedButton() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		View content = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		// The message names the layout expected while nothing is bought: its root is a
		// LinearLayout.
		assertTrue("main_page_adds", content instanceof LinearLayout);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.Button_buy_app).getVisibility());
		assertEquals("More Apps", ((Button) menu.findViewById(R.id.Button_more_apps)).getText().toString());
		// The scroll area is set to half the display height in integer pixels, e.g. a height of
		// 800 gives 400.
		assertEquals(menu.getWindowManager().getDefaultDisplay().getHeight() * 50 / 100,
				menu.findViewById(R.id.ScrollView01).getLayoutParams().height);

		View play = menu.findViewById(R.id.Button_play), moreApps = menu.findViewById(R.id.Button_more_apps);
		// Pressing shows the select drawable and releasing shows unselect; a cancelled press on
		// More Apps restores its own button drawable.
		touch(play, MotionEvent.ACTION_DOWN);
		assertTrue(shows(play, R.drawable.select));
		touch(play, MotionEvent.ACTION_UP);
		assertTrue(shows(play, R.drawable.unselect));
		touch(moreApps, MotionEvent.ACTION_DOWN);
		touch(moreApps, MotionEvent.ACTION_CANCEL);
		assertTrue(shows(moreApps, R.drawable.more_apps_button));
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertEquals(GameLevelActivity.class.getName(), click(menu, R.id.Button_play).getComponent().getClassName());
		assertEquals(score.class.getName(), click(menu, R.id.Button_score).getComponent().getClassName());
		assertEquals(Help.class.getName(), click(menu, R.id.Button_help).getComponent().getClassName());
		assertEquals(AboutUsMenu.class.getName(), click(menu, R.id.Button_about_us).getComponent().getClassName());
		Intent moreApps = click(menu, R.id.Button_more_apps);
		// More Apps starts no screen of the app; it views the engine's free apps address.
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals(Uri.parse(AppConstants.free_apps_url), moreApps.getData());
	}

	@Test
	public void buyAppStaysUnpaidUntilAPurchaseIsFlagged() {
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		menu.findViewById(R.id.Button_buy_app).performClick();
		// The click only shows a toast; nothing sets the purchase flag, so after pause and resume
		// the buy button is still shown.
		assertFalse(AppConstants.appPurchased);
		assertEquals("Purchase is not available", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.Button_buy_app).getVisibility());

		// Once the flag is set, the next resume switches to the ScrollView layout, hides the buy
		// button and leaves the flag false again.
		AppConstants.appPurchased = true;
		controller.pause().resume();
		assertTrue("main_page", ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0) instanceof ScrollView);
		assertEquals(View.GONE, menu.findViewById(R.id.Button_buy_app).getVisibility());
		assertFalse(AppConstants.appPurchased);
	}

	@Test
	public void backOnTheMainMenuAsksAndExitsOnYes() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(menu.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The finish runs from work queued on the main thread, so the looper must be idled before
		// isFinishing turns true.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void difficultyIsStoredAndBackShowsTheAdPageOncePerMainMenu() {
		GameLevelActivity levels = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
		Intent next = click(levels, R.id.Button_expert);
		assertEquals(NumberOfPiecesActivity.class.getName(), next.getComponent().getClassName());
		// Expert is stored as the level "3".
		assertEquals("3", new GameLevelOptions(context).getGameLevel());

		// A main menu is built first; the first back from the level screen then starts the ad
		// page, and a second level screen's back starts nothing, though both finish.
		Robolectric.buildActivity(MainMenu.class).setup();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		levels.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(Master_Adds.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
		assertTrue(levels.isFinishing());
		GameLevelActivity again = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
		again.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(again.isFinishing());
	}

	@Test
	public void pieceCountIsStoredAndOpensThePuzzleOfTheStoredDifficulty() {
		// The puzzle opened depends on the level stored before the piece screen is built: level
		// "2" with 25 pieces opens the medium puzzle.
		new GameLevelOptions(context).setGameLevel("2");
		NumberOfPiecesActivity pieces = Robolectric.buildActivity(NumberOfPiecesActivity.class).setup().get();
		Intent next = click(pieces, R.id.Button_25pieces);
		assertEquals(PuzzleMainActivity_Medium.class.getName(), next.getComponent().getClassName());
		assertEquals("25", new NumberOfPieces(context).getNumberOfPieces());
	}

	@Test
	public void settingsDefaultToBeginnerAndNineFrames() {
		// With nothing stored in this test's fresh application data, the level reads "1" and the
		// piece count "9".
		assertEquals("1", new GameLevelOptions(context).getGameLevel());
		assertEquals("9", new NumberOfPieces(context).getNumberOfPieces());
	}

	@Test
	public void helpShowsItsTexts() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		int[] ids = { R.id.TextView_help1, R.id.TextView_help3, R.id.TextView03, R.id.TextView04, R.id.TextView05 };
		for (int id : ids)
			assertFalse(((TextView) help.findViewById(id)).getText().toString().isEmpty());
		// At least this help text names the largest grid, 25 frames.
		assertTrue(((TextView) help.findViewById(R.id.TextView03)).getText().toString().contains("25 Frames"));
	}

	@Test
	public void aScreenFinishesOnResumeWhenTheEngineAsksToExit() {
		// setup() reaches onResume, where the set flag makes the screen finish before the test
		// reads it.
		UpdateDialog.exitApp = true;
		assertTrue(Robolectric.buildActivity(NumberOfPiecesActivity.class).setup().get().isFinishing());
	}
}
