// Stand-in for the Adfurikun ad SDK's banner layout: shows a plain placeholder block with the
// app key while it rotates, instead of fetching ads.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdfurikunLayout extends FrameLayout {

	private final TextView placeholder;
	private String appKey;

	public AdfurikunLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		placeholder = new TextView(context);
		placeholder.setBackgroundColor(Color.rgb(255, 160, 0));
		placeholder.setTextColor(Color.BLACK);
		placeholder.setVisibility(View.GONE);
		addView(placeholder);
	}

	public void setAdfurikunAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void startRotateAd() {
		placeholder.setText(appKey);
		placeholder.setVisibility(View.VISIBLE);
	}

	public void onResume() {
		startRotateAd();
	}

	public void onPause() {
		placeholder.setVisibility(View.GONE);
	}
}
