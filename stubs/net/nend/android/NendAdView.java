// Stand-in for the nend ad SDK's banner view: loadAd shows a plain placeholder block with the
// spot id when the key and spot id are usable, instead of fetching an ad.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class NendAdView extends TextView {

	private final int spotId;
	private final String apiKey;

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		this.spotId = spotId;
		this.apiKey = apiKey;
	}

	public void loadAd() {
		if (NendAdInterstitial.isUsable(apiKey, spotId)) {
			setText(String.valueOf(spotId));
			setTextColor(Color.WHITE);
			setBackgroundColor(Color.rgb(0, 120, 200));
		}
	}
}
