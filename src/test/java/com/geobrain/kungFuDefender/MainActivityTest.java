/*
 * Checks, on a 360 by 640 dp xxhdpi screen, that setup builds the ad controller, that each
 * Adfurikun layout shows its app key, and that two cells get bottom margins scaled by the screen
 * width over 320.
 */
package com.geobrain.kungFuDefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adutil.ADinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

	@Test
	public void startsWithTheAdControllerBuilt() {
		// setup runs create, start and resume, so onStart4Ad and onResume4Ad have already run
		// before the checks.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertNotNull(activity.adViewController);

		assertShowsKey(activity, R.id.adfurikunbanner, ADinfo.ADFURIKUN__BANNER_APPID);
		assertShowsKey(activity, R.id.adfurikun1, ADinfo.ADFURIKUN__ICON_APPID_1);
		assertShowsKey(activity, R.id.adfurikun2, ADinfo.ADFURIKUN__ICON_APPID_2);
		assertShowsKey(activity, R.id.adfurikunicon4, ADinfo.ADFURIKUN__ICON_APPID_4);

		// xxhdpi gives 3 pixels per dp, so w is 1080 and w / 320 is 3.375: iconCell4ko expects
		// 405, and the big banner 229 + 16 = 245, because each term is truncated alone, not 246
		// from truncating the sum.
		float w = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals((int) (w / 320f * 120), bottomMargin(activity, R.id.iconCell4ko));
		assertEquals((int) (w / 320f * 68) + (int) (w / 320f * 5), bottomMargin(activity, R.id.bigbanner));
		// Ends the lifecycle so onDestroy4Ad runs.
		controller.destroy();
	}

	/**
	 * Each ad layout's first child is its placeholder TextView, which must be visible and carry
	 * the app key the controller set.
	 */
	private static void assertShowsKey(MainActivity activity, int id, String key) {
		TextView placeholder = (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
		assertEquals(View.VISIBLE, placeholder.getVisibility());
		assertEquals(key, placeholder.getText().toString());
	}

	/**
	 * The cast holds only while the view's parent is a RelativeLayout.
	 */
	private static int bottomMargin(MainActivity activity, int id) {
		return ((RelativeLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).bottomMargin;
	}
}
