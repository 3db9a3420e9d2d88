// Stand-in for the Adfurikun ad SDK's wall ad: a plain dialog instead of the ad wall.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AdfurikunWallAd {

	public static void showWallAd(Activity activity, final OnAdfurikunWallAdFinishListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Wall ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(dialog -> listener.onAdfurikunWallAdClose())
				.show();
	}
}
