/*
 * Stand-in for the maker's ad manager (no ad network here): the calls show no ads.
 */
package android.engine;

import android.app.Activity;

public class AddManager {
	public static String activityState;
	public static int[] addPosions;

	public AddManager(Activity activity) {
	}

	public void displayAdds() {
	}

	public void init(int screen) {
	}

	public void pauseAdds() {
	}
}
