/*
 * Stand-in for the maker's edition settings: this is always the ad edition, never the full one ("3").
 */
package android.engine;

import android.content.Context;

public class Config {
	public static boolean isAppRunning;

	public Config(Context context) {
	}

	public String getFTYPE() {
		return "1";
	}
}
