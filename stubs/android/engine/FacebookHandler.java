/*
 * Stand-in for the maker's social sharing handler (no sign-in service here).
 */
package android.engine;

import android.app.Activity;

public class FacebookHandler {
	public FacebookHandler(Activity activity) {
	}
}
