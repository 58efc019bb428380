/*
 * Stand-in for the maker's engine network handler (no engine server here).
 */
package android.engine;

import android.content.Context;

public class NetHandler {
	public NetHandler(Context context) {
	}
}
