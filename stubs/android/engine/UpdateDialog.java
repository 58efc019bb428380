package android.engine;

import android.app.Activity;

/**
 * Stand-in for the maker's update engine (no update server here): nothing asks to exit or install.
 */
public class UpdateDialog {
	public static boolean exitApp = false;
	public static boolean installUpdate = false;

	public static void installUpdatedFile(Activity activity) {
	}
}
