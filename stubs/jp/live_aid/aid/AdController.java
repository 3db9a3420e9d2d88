// Stand-in for the AID ad SDK's controller: while preloading, showDialog opens a plain dialog
// with a text ad instead of fetching one.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {

	public enum CreativeStyle {
		PLAIN_TEXT
	}

	public enum DialogType {
		ON_DEMAND
	}

	private final String mediaCode;
	private final Activity activity;
	private CreativeStyle creativeStyle;
	private boolean preloading;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle creativeStyle) {
		this.creativeStyle = creativeStyle;
	}

	public void startPreloading() {
		preloading = true;
	}

	public void stopPreloading() {
		preloading = false;
	}

	public void showDialog(DialogType type) {
		if (preloading) {
			new AlertDialog.Builder(activity)
					.setTitle(mediaCode)
					.setMessage("Text ad (" + creativeStyle + ")")
					.setPositiveButton("Close", null)
					.show();
		}
	}
}
