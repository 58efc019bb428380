/*
 * Stand-in for the maker's engine (ads, purchase, licence, promotion): the ad edition, unpaid, with
 * no billing, licence or promotion server.
 */
package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class EngineIO {
	public EngineIO(Context context) {
	}

	public boolean getBuyAppEnableStatus() {
		return true;
	}

	public boolean getFreeAppEnableStatus() {
		return true;
	}

	public String getFreeAppButtonText() {
		return "More Apps";
	}

	public Drawable getFreeAppButtonImage() {
		return null;
	}

	public boolean isAddEnable() {
		return true;
	}

	/** No licence server: always refused. */
	public boolean getAuthorizationStatus() {
		return false;
	}

	public int[] getAddPosions() {
		return new int[0];
	}

	/** No billing: the purchase cannot be made and the app stays unpaid. */
	public void handleBuyApp(Activity activity) {
		Toast.makeText(activity, "Purchase is not available", Toast.LENGTH_SHORT).show();
	}

	public void showUpgradedAppList(Activity activity) {
	}

	public void showBackPressedDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("No", null).show();
	}

	public void close() {
	}
}
