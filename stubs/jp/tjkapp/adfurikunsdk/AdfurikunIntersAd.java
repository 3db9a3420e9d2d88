// Stand-in for the Adfurikun ad SDK's interstitial: each setting is "loaded" as soon as it is
// added, and showing it opens a plain dialog with its title and buttons.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {

	public static final int ERROR_INIT_FAILURE = 1;
	public static final int ERROR_SDK_VERSION_UNSUPPORT = 2;
	public static final int ERROR_APPKEY_NOT_EXIST = 3;
	public static final int ERROR_AD_NOT_EXIST = 4;
	public static final int ERROR_NETWORK_UNAVAILABLE = 5;
	public static final int ERROR_QUIT_BY_EXTERNAL = 6;

	/** Title text, button name and cancel button name of each setting, by index. */
	private static final List<String[]> settings = new ArrayList<>();

	public static void addIntersAdSetting(Activity activity, String appId, String titleText,
			int frequency, int max, String buttonName, String cancelButtonName) {
		settings.add(new String[] { titleText, buttonName, cancelButtonName });
	}

	public static boolean isLoadFinished(int index) {
		return index < settings.size();
	}

	public static void showIntersAd(Activity activity, final int index,
			final OnAdfurikunIntersAdFinishListener listener) {
		String[] setting = settings.get(index);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(setting[0])
				.setPositiveButton(setting[1], (dialog, which) -> listener.onAdfurikunIntersAdClose(index))
				.setOnCancelListener(dialog -> listener.onAdfurikunIntersAdClose(index));
		if (!setting[2].isEmpty()) {
			builder.setNegativeButton(setting[2],
					(dialog, which) -> listener.onAdfurikunIntersAdCustomClose(index));
		}
		builder.show();
	}

	public static void adfurikunIntersAdFinalizeAll() {
		settings.clear();
	}
}
