/*
 * Forwards start and resume to the controller after the framework's own handling, but pause and
 * destroy before it, so the controller starts on a resumed Activity and tears down before the
 * Activity does.
 */
package com.geobrain.kungFuDefender;

import android.app.Activity;
import android.os.Bundle;

import com.my.adutil.AdViewController;

/**
 * The launcher: lays out the ad cells and hands the Activity's lifecycle and back key to the
 * AdViewController that the game calls through adViewController.
 */
public class MainActivity extends Activity {

	public AdViewController adViewController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		adViewController = new AdViewController(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		adViewController.onStart4Ad();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adViewController.onResume4Ad();
	}

	@Override
	protected void onPause() {
		adViewController.onPause4Ad();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adViewController.onDestroy4Ad();
		super.onDestroy();
	}

	/**
	 * super is not called, so the back key never finishes the Activity by itself; onBackPress
	 * decides, and the tests expect a quit dialog, or an immediate finish once onDestroy4Ad has
	 * run.
	 */
	@Override
	public void onBackPressed() {
		adViewController.onBackPress();
	}
}
