/*
 * Drives the AdViewController that MainActivity builds, through its public calls and the Activity
 * lifecycle, and checks the results on screen, in dialogs and in the log. Each test starts from a
 * resumed MainActivity and ends by pausing, stopping and destroying it. Timed ad work is waited
 * for through await, which alternately idles the main looper and sleeps. Log checks look for exact
 * messages under the tag "TAG".
 */
package com.my.adutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.geobrain.kungFuDefender.MainActivity;
import com.geobrain.kungFuDefender.R;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

	/**
	 * Cells in the order assertVisibilities expects their states; removeIconAdView acts on the
	 * third one only.
	 */
	private static final int[] CELLS = { R.id.bannerCell, R.id.iconCellUe, R.id.iconCell4ko, R.id.bigbanner };
	/**
	 * The ad layouts inside the cells; each one's first child is a placeholder whose visibility
	 * follows pause and resume.
	 */
	private static final int[] LAYOUTS = { R.id.adfurikunbanner, R.id.adfurikun1, R.id.adfurikun2, R.id.adfurikunicon4 };

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AdViewController ads;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ads = activity.adViewController;
	}

	@After
	public void end() {
		// Runs the whole teardown, so onPause4Ad and onDestroy4Ad run even in tests that have
		// already called onDestroy4Ad once.
		controller.pause().stop().destroy();
	}

	@Test
	public void showsAndHidesTheAdCells() {
		showAll();
		for (int cell : CELLS) {
			assertEquals(View.VISIBLE, visibility(cell));
		}
		// Only iconCell4ko goes; the top icon cell iconCellUe stays visible.
		ads.removeIconAdView();
		assertVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
		ads.removeBigbannerView();
		assertVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		// All four cells are shown again, so the next call must hide each of them, not just the
		// two still visible.
		showAll();
		ads.removeAllAdView();
		assertVisibilities(View.GONE, View.GONE, View.GONE, View.GONE);
	}

	@Test
	public void adfurikunInterstitialShowsOnceLoaded() {
		// The dialog may appear only after some main-looper passes, so awaitDialog waits for it;
		// either title spelling is accepted.
		ads.showIntersAd_ADFR(0);
		AlertDialog dialog = awaitDialog();
		assertTrue(Arrays.asList("おすすめ", "オススメ").contains(shadowOf(dialog).getTitle().toString()));
		// Another 500 ms of pending work must not show a second dialog, so the request must end
		// once it has shown.
		SystemClock.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void adfurikunInterstitialGivesUpAtTheTimeout() {
		// The two requests follow onDestroy4Ad and are left running for 10.5 s, with no dialog
		// expected at any point; two calls check that both end.
		ads.onDestroy4Ad();
		ads.showIntersAd_ADFR(0);
		ads.showIntersAd_ADFR(0);
		idleFor(10_500);
		ShadowLog.clear();
		// A controller built as in start, with which the first test sees a dialog appear; a poll
		// still alive would now show a dialog or log its forced stop in these 500 ms, the only log
		// kept after the clear.
		new AdViewController(activity, activity);
		idleFor(500);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(logged("force stop アドフリIns"));
	}

	@Test
	public void destroyStopsTheInterstitialPoll() {
		// Destroy comes straight after the request; the first 300 ms may still hold one queued
		// attempt, so only the log after the clear counts.
		ads.showIntersAd_ADFR(0);
		ads.onDestroy4Ad();
		idleFor(300);
		ShadowLog.clear();
		idleFor(300);
		assertFalse(logged("try アドフリIns"));
	}

	@Test
	public void nendInterstitialClickReachesOnClick() {
		// The load completes through a callback posted to the main looper, so awaitDialog's idling
		// is what lets the dialog show.
		ads.showIntersAd_Nend();
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The expected message has the name=value form that Utiles.d writes.
		assertTrue(logged("NendAdInterstitialClickType=DOWNLOAD"));
	}

	@Test
	public void aidDialogShowsOnlyWhilePreloading() {
		// While paused no dialog may show; after resume the same call shows one.
		controller.pause();
		ads.showAID();
		assertNull(ShadowDialog.getLatestDialog());
		controller.resume();
		ads.showAID();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wallAdCloseReachesTheController() {
		final boolean[] closed = { false };
		// An anonymous subclass records the wall-ad close; the one-element array lets the inner
		// method set a flag the test can read.
		AdViewController wallAds = new AdViewController(activity, activity) {
			@Override
			public void onAdfurikunWallAdClose() {
				closed[0] = true;
			}
		};
		wallAds.showWall();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button dismisses the dialog, and the flag is checked only after the main
		// looper has run the dismissal.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(closed[0]);
	}

	@Test
	public void bigBannerShowsTheNendView() {
		// The view's text becomes the spot id only for a non-empty key and a positive id, so this
		// also checks the ADinfo values.
		ads.setNendBigBanner();
		ViewGroup cell = activity.findViewById(R.id.bigbanner);
		assertEquals(View.VISIBLE, cell.getVisibility());
		TextView nendView = (TextView) cell.getChildAt(0);
		assertEquals(String.valueOf(ADinfo.nend_big_banner_spotID), nendView.getText().toString());
	}

	@Test
	public void topIconsTakeTheIconSize() {
		// Both top icon layouts must carry exactly these sizes, truncated to whole pixels.
		int width = (int) activity.getResources().getDimension(R.dimen.ad_icon_width);
		int height = (int) activity.getResources().getDimension(R.dimen.ad_icon_height);
		for (int id : new int[] { R.id.adfurikun1, R.id.adfurikun2 }) {
			ViewGroup.LayoutParams params = activity.findViewById(id).getLayoutParams();
			assertEquals(width, params.width);
			assertEquals(height, params.height);
		}
	}

	@Test
	public void backShowsTheQuitInterstitial() {
		// Closing the first back press's dialog with its positive button must leave the Activity
		// running.
		activity.onBackPressed();
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// Clears the recorded dialogs so awaitDialog waits for the new one instead of returning
		// the closed one.
		ShadowDialog.reset();
		activity.onBackPressed();
		AlertDialog dialog = awaitDialog();
		// The negative button exists only when the setting has a non-empty cancel name; pressing
		// it must finish the Activity.
		assertEquals("ゲーム終了", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishesAtOnceOnceTheSettingsAreDropped() {
		// With the controller torn down, back must finish at once, with no dialog.
		ads.onDestroy4Ad();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheRotation() {
		// Pausing must hide every layout's placeholder, and resuming must show them again.
		controller.pause();
		for (int id : LAYOUTS) {
			assertEquals(View.GONE, placeholder(id).getVisibility());
		}
		controller.resume();
		for (int id : LAYOUTS) {
			assertEquals(View.VISIBLE, placeholder(id).getVisibility());
		}
	}

	private void showAll() {
		ads.setAdfurikunBanner();
		ads.setADFRIcon();
		ads.setADFRIcon4ko();
		ads.setNendBigBanner();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private void assertVisibilities(int... expected) {
		for (int i = 0; i < CELLS.length; i++) {
			assertEquals(expected[i], visibility(CELLS[i]));
		}
	}

	private View placeholder(int layout) {
		return ((ViewGroup) activity.findViewById(layout)).getChildAt(0);
	}

	/**
	 * Trims because the one-argument Utiles.d adds a trailing space to the message.
	 */
	private static boolean logged(String msg) {
		return ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.trim().equals(msg));
	}

	/** Idles the main looper until a dialog shows, for at most 5 s, while the ad timers run. */
	private static AlertDialog awaitDialog() {
		await(() -> ShadowDialog.getLatestDialog() != null, 5_000);
		// With no dialog after 5 s this line throws a NullPointerException rather than failing the
		// assertion.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void idleFor(long millis) {
		// The condition never holds, so this always idles for the full time.
		await(() -> false, millis);
	}

	/**
	 * Each pass idles the main looper, returns early once the condition holds, and otherwise
	 * sleeps 20 ms so delayed work can come due; the deadline is wall-clock time from
	 * System.currentTimeMillis.
	 */
	private static void await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			SystemClock.sleep(20);
		}
	}
}
