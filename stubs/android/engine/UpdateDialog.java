/*
 * Stand-in for the maker's update engine (no update server here): nothing asks to exit or install.
 */
package android.engine;

import android.app.Activity;

public class UpdateDialog {
	public static boolean exitApp = false;
	public static boolean installUpdate = false;

	public static void installUpdatedFile(Activity activity) {
	}
}
