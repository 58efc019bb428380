package android.engine;

import android.content.Context;

/**
 * Stand-in for the maker's engine network handler (no engine server here).
 */
public class NetHandler {
	public NetHandler(Context context) {
	}
}
