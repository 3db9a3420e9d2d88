// Stand-in for the nend ad SDK's interstitial: a load succeeds for a non-empty key and a positive
// spot id, and showing it opens a plain dialog instead of an ad.
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NendAdInterstitial {

	public enum NendAdInterstitialStatusCode {
		SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
	}

	public enum NendAdInterstitialShowResult {
		AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE
	}

	public enum NendAdInterstitialClickType {
		DOWNLOAD, CLOSE
	}

	public interface OnCompletionListener {
		void onCompletion(NendAdInterstitialStatusCode status);
	}

	public interface OnClickListener {
		void onClick(NendAdInterstitialClickType clickType);
	}

	private static OnCompletionListener completionListener;
	private static boolean loaded;

	public static void loadAd(Context context, String apiKey, int spotId) {
		final NendAdInterstitialStatusCode status = isUsable(apiKey, spotId)
				? NendAdInterstitialStatusCode.SUCCESS
				: NendAdInterstitialStatusCode.FAILED_AD_REQUEST;
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = status == NendAdInterstitialStatusCode.SUCCESS;
			if (completionListener != null) {
				completionListener.onCompletion(status);
			}
		});
	}

	/** A load can succeed only with a non-empty key and a positive spot id. */
	static boolean isUsable(String apiKey, int spotId) {
		return apiKey != null && !apiKey.isEmpty() && spotId > 0;
	}

	public static void setListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public static NendAdInterstitialShowResult showAd(Activity activity, final OnClickListener listener) {
		if (!loaded) {
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		}
		new AlertDialog.Builder(activity)
				.setMessage("nend interstitial")
				.setPositiveButton("Download", (dialog, which) -> listener.onClick(NendAdInterstitialClickType.DOWNLOAD))
				.setNegativeButton("Close", (dialog, which) -> listener.onClick(NendAdInterstitialClickType.CLOSE))
				.show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
