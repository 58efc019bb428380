package android.engine;

import android.app.Activity;

/**
 * Stand-in for the maker's social sharing handler (no sign-in service here).
 */
public class FacebookHandler {
	public FacebookHandler(Activity activity) {
	}
}
