/*
 * Places and controls one Activity's ads from nend, Adfurikun and the AdController dialog. The
 * constructor stores the context and activity in static fields and runs init, which looks up
 * containers in the Activity's content view, sets their margins from the screen width, registers
 * two Adfurikun interstitial settings, starts the rotating Adfurikun banner and icons, and loads
 * the nend ads. The set* methods then show containers and the remove* methods hide them.
 * Interstitials are shown by polling on a shared daemon Timer whose ticks hop to the UI thread.
 * The Activity must forward its lifecycle to onResume4Ad, onPause4Ad and onDestroy4Ad.
 */
package com.my.adutil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.geobrain.kungFuDefender.R;
import com.my.utils.Utiles;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunWallAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;
import jp.tjkapp.adfurikunsdk.OnAdfurikunWallAdFinishListener;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;
import net.nend.android.NendAdView;

public class AdViewController implements OnAdfurikunWallAdFinishListener,
		OnAdfurikunIntersAdFinishListener, NendAdInterstitial.OnClickListener {

	/**
	 * Set once in the constructor from Utiles.getNetworkConnected and not refreshed anywhere in
	 * this class.
	 */
	public static boolean isNetConnected = false;


	/**
	 * These are static, so a second controller overwrites the activity, context and instance that
	 * every timer, listener and lifecycle method of the earlier one then uses.
	 */
	private static Context mContext;
	private static Activity mAct;

	private static AdViewController m_adViewController;

	private static RelativeLayout footerAdRelativeLayout;     
	private static LinearLayout adIconLinearLayout;			 
	private static RelativeLayout adIconRelativeLayoutWide; 
	private static RelativeLayout bigBannerRelativeLayout;  

	private static AdfurikunLayout ADFRfooter = null; 
	private static AdfurikunLayout ADFRicon1 = null;
	private static AdfurikunLayout ADFRicon2 = null;
	private static AdfurikunLayout ADFRicon4 = null;

	/**
	 * Shared by showIntersAd_ADFR and showIntersAd_Nend, so starting one poll cancels the other's
	 * timer. passedTime is volatile because the timer thread adds to it while the UI-thread
	 * runnable reads it.
	 */
	private static Timer timer = null;
	private static volatile int passedTime = 0;
	/**
	 * Each flag is set when its poll starts and cleared once that network's interstitial is shown;
	 * cancelling a poll from the other method leaves the flag as it was.
	 */
	private static boolean showADFR = false;
	private static boolean showNend = false;


	private static Timer delayTimer = null;

	private boolean use_nend = false;
	private boolean use_adfurikun = false;
	private boolean use_banner = false;

	private AdController mAidAdController; 

	private final int MP = LayoutParams.MATCH_PARENT;
	private final int WC = LayoutParams.WRAP_CONTENT;

	private static final String TAG = "ADLOG";

	// インターステショナル表示タイミング
	private static final int INTERVAL_TIMEOUT_MilliSec = 10 * 1000;
	/**
	 * With a 100 ms period the 10 s timeout is reached on the hundredth tick after the poll
	 * starts.
	 */
	private static final int INTERVAL_PERIOD_MilliSec = 100;
	private static final int INTERVAL_DELAY_MilliSec = 100;

	private static final int INTERSAD_DEFAULT = 0;

	public final static int CHOIUE = 1;
	public final static int SHITA = 0;

	// ボタン名を定義
	private static final String INTERSAD_BUTTON_NAME = "Download";
	private static final String INTERSAD_CANCEL_BUTTON_NAME = "キャンセル";
	private static final String INTERSAD_CUSTOM_BUTTON_NAME = "ゲーム終了";

	// カスタムのインデックス
	private static final int INTERSAD_CUSTOM = 1;
	// デフォルトの頻度
	private static final int INTERSAD_DEFAULT_FREQUENCY = 1;
	// カスタムの頻度
	private static final int INTERSAD_CUSTOM_FREQUENCY = 1;
	// デフォルトの最大数
	private static final int INTERSAD_DEFAULT_MAX = 0;
	// カスタムの最大数
	private static final int INTERSAD_CUSTOM_MAX = 0;

	// タイトルバー用テキスト配列
	private static final String[] INTERSAD_TITLEBAR_TEXT = { "おすすめ", "オススメ" };

	/**
	 * Created in the constructor before init, because initADFR uses it to pick each title bar
	 * text.
	 */
	private static Random rnd = null; 

	public AdViewController(Context con, Activity act) {

		Utiles.d("AdViewController const");
		mContext = con;
		mAct = act;
		m_adViewController = this;

		isNetConnected = Utiles.getNetworkConnected(mContext);

		rnd = new Random();


			// Runs after the static fields are set, since every init step reads mAct or mContext;
			// the Activity's content view must already contain the ids looked up here.
			init();


	}

	private void init() {
		Utiles.d("AdViewController init");
		// initAdsView must come first, because initNend adds the big banner to
		// bigBannerRelativeLayout, which stays null until initAdsView assigns it.
		initAdsView();
		initADFR();
		initNend();

		// Kept for showAID and for the resume and pause methods, which start and stop its
		// preloading.
		mAidAdController = new AdController(ADinfo.AID_MEDIA_CODE, mAct);

		mAidAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);


	}
	private void initNend() {
		// Starts loading the nend interstitial now; showIntersAd_Nend later only tries to display
		// it.
		NendAdInterstitial.loadAd(mContext,
				ADinfo.nend_Ins_apiKey,
				ADinfo.nend_Ins_spotID);

		// The listener only logs the load outcome; nothing here retries a failed load.
		NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener() { 
			@Override
			public void onCompletion(NendAdInterstitialStatusCode status) {
				switch (status) {
					case SUCCESS:
						Utiles.d("NendAdInterstitial　onCompleation　成功");
						break;
					case INVALID_RESPONSE_TYPE:
						Utiles.d("NendAdInterstitial　onCompleation　不明な広告タイプ");
						break;
					case FAILED_AD_REQUEST:
						Utiles.d("NendAdInterstitial　onCompleation　広告取得失敗");
						break;
					case FAILED_AD_INCOMPLETE:
						Utiles.d("NendAdInterstitial　onCompleation　広告取得未完了");
						break;
					case FAILED_AD_DOWNLOAD:
						Utiles.d("NendAdInterstitial　onCompleation　広告画像取得失敗");
						break;
					default:
						break;
				}
			}
		});

		// The banner view goes into the container found by initAdsView; setNendBigBanner and
		// removeBigbannerView only change that container's visibility.
		NendAdView bigBannerView = new NendAdView(mContext, ADinfo.nend_big_banner_spotID, ADinfo.nend_big_banner_apiKey);
		bigBannerRelativeLayout.addView(bigBannerView);
		bigBannerView.loadAd();
	}

	/**
	 * Registers two interstitial settings on the same app ID, the default first and then the
	 * custom one, whose cancel button label is ゲーム終了 where the default passes an empty string.
	 * Each setting picks its title text at random once, so both may get the same word. The method
	 * then binds and starts the footer and the three icon layouts.
	 */
	private void initADFR() {
		// setup Interstitial
		// パラメタ１：アクティビティ
		// パラメタ２：appID
		// パラメタ３：タイトルバーに表示するテキスト
		// パラメタ４：表示タイミングのパラメータ
		// パラメタ５：抑制するカウント
		// パラメタ６：ボタン名
		// パラメタ７：キャンセルボタンに表示する名前

		// Defaultの設定
		AdfurikunIntersAd.addIntersAdSetting(mAct, ADinfo.ADFURIKUN__INTERS_APPID,
				INTERSAD_TITLEBAR_TEXT[rnd.nextInt(INTERSAD_TITLEBAR_TEXT.length)],
				INTERSAD_DEFAULT_FREQUENCY, INTERSAD_DEFAULT_MAX,
				INTERSAD_BUTTON_NAME, "");
		// アプリ独自の設定（ゲーム終了ボタン付き）
		AdfurikunIntersAd.addIntersAdSetting(mAct, ADinfo.ADFURIKUN__INTERS_APPID,
				INTERSAD_TITLEBAR_TEXT[rnd.nextInt(INTERSAD_TITLEBAR_TEXT.length)],
				INTERSAD_CUSTOM_FREQUENCY, INTERSAD_CUSTOM_MAX,
				INTERSAD_BUTTON_NAME, INTERSAD_CUSTOM_BUTTON_NAME);

		// バナーインスタンス取得
		ADFRfooter = 
				(AdfurikunLayout) mAct.findViewById(R.id.adfurikunbanner);
		// findViewById returns null for an id that is not in the current content view, which would
		// fail here; the same holds for each icon below.
		ADFRfooter.setAdfurikunAppKey(ADinfo.ADFURIKUN__BANNER_APPID);
		ADFRfooter.startRotateAd();

		ADFRicon1 = (AdfurikunLayout) mAct.findViewById(R.id.adfurikun1);
		ADFRicon1.setAdfurikunAppKey(ADinfo.ADFURIKUN__ICON_APPID_1); 
		// getDimension returns pixels for the current density, and the cast truncates them; both
		// single icons get this same size.
		int iconWidth = (int) mContext.getResources().getDimension(R.dimen.ad_icon_width);
		int iconHeight = (int) mContext.getResources().getDimension(R.dimen.ad_icon_height);
		ADFRicon1.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));

		ADFRicon1.startRotateAd();

		ADFRicon2 = (AdfurikunLayout) mAct.findViewById(R.id.adfurikun2);
		ADFRicon2.setAdfurikunAppKey(ADinfo.ADFURIKUN__ICON_APPID_2); 

		ADFRicon2.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));

		ADFRicon2.startRotateAd();


		// The four-icon-row layout keeps its existing layout params.
		ADFRicon4 = (AdfurikunLayout) mAct.findViewById(R.id.adfurikunicon4);
		ADFRicon4.setAdfurikunAppKey(ADinfo.ADFURIKUN__ICON_APPID_4); 
		ADFRicon4.startRotateAd();

	}

	private void initAdsView() {

		Utiles.d("AdViewcontroller initAdsView"); 


		footerAdRelativeLayout = (RelativeLayout) mAct.findViewById(R.id.bannerCell);


		Utiles.d("getResources().getDimension(R.dimen.icon1marginY) = " + (int)mContext.getResources().getDimension(R.dimen.icon1marginY));

		Utiles.d("getDisplayMetrics().density = " + mContext.getResources().getDisplayMetrics().density);

		Utiles.d("getDisplayMetrics().densityDpi = " + mContext.getResources().getDisplayMetrics().densityDpi);

		Utiles.d("getDisplayMetrics().scaledDensity = " + mContext.getResources().getDisplayMetrics().scaledDensity);


		//---アイコン１：画面の上の一つ---
		adIconLinearLayout = (LinearLayout) mAct.findViewById(R.id.iconCellUe); 

		//---画面幅の320に対する比率---
		float uiper = mContext.getResources().getDisplayMetrics().widthPixels / 320f;

		//--- 4つ並んだ中から一つ  画面に幅いっぱいに広がる---
		adIconRelativeLayoutWide = (RelativeLayout) mAct.findViewById(R.id.iconCell4ko);      

		RelativeLayout.LayoutParams icon4Params = (RelativeLayout.LayoutParams) adIconRelativeLayoutWide.getLayoutParams();
		// For uiper 2.25 this gives a 270 px bottom margin. The params object is changed in place,
		// while the big banner's params below are also passed back to setLayoutParams.
		int icon4Y = (int)(uiper * 120);
		icon4Params.setMargins(0, 0, 0, icon4Y); 


		//--- ビックバナー　画面の真ん中に　---
		bigBannerRelativeLayout = (RelativeLayout) mAct.findViewById(R.id.bigbanner);

		RelativeLayout.LayoutParams bigBannerParams = (RelativeLayout.LayoutParams) bigBannerRelativeLayout.getLayoutParams();
		// Each product is truncated on its own: with uiper 2.25 the margin is 153 + 11 = 164 px.
		int bigBannerY = (int)(uiper * 68) + (int)(uiper * 5);
		bigBannerParams.setMargins(0, 0, 0, bigBannerY);
		bigBannerRelativeLayout.setLayoutParams(bigBannerParams);

		Utiles.d("AdViewcontroller initAdsView passed");

	}

	/**
	 * 大きなバナーを表示する
	 */
	public void setNendBigBanner() {

		Utiles.d("AdViewController setNendBigBanner");
		// setContentViewでviewを設定した後でないとこのメソッド使えない
		bigBannerRelativeLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * ふーりくんバナーを表示する
	 */
	public void setAdfurikunBanner() {
		Utiles.d("AdViewController setAdfurikunBanner");
		// The footer is shown only if initADFR got as far as assigning ADFRfooter; the check reads
		// the static field through this.
		if (this.ADFRfooter != null) {
			footerAdRelativeLayout.setVisibility(View.VISIBLE);	
		}
	}

	/**
	 * ふーりくんアイコン（横一）を表示する
	 */
	public void setADFRIcon() {
		Utiles.d("AdViewController setADFRIcon");
		if (this.ADFRicon1 != null) {
			adIconLinearLayout.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * 縦長アイコンを表示する
	 */
	public void setADFRIcon4ko() {  
		Utiles.d("AdViewController setADFRIcon4ko");
			if (this.ADFRicon4 != null) {
				adIconRelativeLayoutWide.setVisibility(View.VISIBLE); 
			}
	}

	/**
	 * 呼び出しのみの広告クロプロなど
	 */

	private void showAdfurikunWallAd() {
		// Passes the shared instance as the finish listener, so the wall ad's close and error
		// events arrive at onAdfurikunWallAdClose and onAdfurikunWallAdError below.
		AdfurikunWallAd.showWallAd(mAct, m_adViewController); 

	}


	/**
	 * Polls every 100 ms, starting after 100 ms, until the interstitial at index has loaded, then
	 * shows it once. The timer and passedTime are shared with showIntersAd_Nend, and a poll still
	 * running is cancelled first. Timer(true) runs on a daemon thread.
	 */
	public void showIntersAd_ADFR(final int index) {

		Utiles.d("AdViewController showIntersAd_ADFR");
		showADFR = true;
		
		passedTime = 0;
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The time is counted on the timer thread, while the check and the show run on the
				// UI thread, where Android requires view work on the Activity to happen.
				passedTime += INTERVAL_PERIOD_MilliSec;

				mAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {


						// Timeout: if about 10 s pass without a finished load, the poll stops and
						// nothing is shown.
						if (INTERVAL_TIMEOUT_MilliSec <= passedTime) {
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							Utiles.d("force stop アドフリIns");
							return;
						}
						if( showADFR ) {
							Utiles.d("try アドフリIns");

							// Until the setting at index has finished loading, the tick does
							// nothing and the next tick retries.
							boolean res = AdfurikunIntersAd.isLoadFinished(index);

							if ( res ) {

								if( showADFR ) {
									AdfurikunIntersAd.showIntersAd(mAct, index, m_adViewController);
									Utiles.d("アドフリIns 出た"); 
									showADFR = false;
								}

								// Cancelling right after the show keeps later ticks from showing
								// the same interstitial again; runnables already posted see
								// showADFR false and do nothing.
								if (timer != null) {
									timer.cancel();
									timer = null;
									showADFR = false;
									Utiles.d("アドフリIns timer.cancel null"); 
								}

							}

						}
					}
				});
			}

		}, INTERVAL_DELAY_MilliSec, INTERVAL_PERIOD_MilliSec);
	}



	@Override
	public void onAdfurikunWallAdClose() {



	}

	@Override
	public void onAdfurikunWallAdError(int errorCode) {

		Utiles.d("onAdfurikunWallAdError");

	}




	/**
	 * インテレスティシャル終了イベント
	 */

	@Override
	public void onAdfurikunIntersAdCustomClose(int position) {
		// Only the custom setting, whose cancel label is ゲーム終了, ends the activity when closed this
		// way; a custom close of the default setting is ignored.
		if (position == INTERSAD_CUSTOM) {

			// 終了ボタンを表示している場合、ゲームを終了する
			mAct.finish();

		}
	}
	/**
	 * インテレスティシャル終了イベント
	 */

	@Override
	public void onAdfurikunIntersAdClose(int position) {
		Utiles.d("onAdfurikunIntersAdClose");

	}

	@Override
	public void onAdfurikunIntersAdError(int position, int errorCode) {
		// Every listed error code is only matched and dropped, with no retry or fallback.
		switch (errorCode) {
		case AdfurikunIntersAd.ERROR_INIT_FAILURE:

			break;
		case AdfurikunIntersAd.ERROR_SDK_VERSION_UNSUPPORT:
			// SDKのバージョンがサポートされていない場合

			break;
		case AdfurikunIntersAd.ERROR_APPKEY_NOT_EXIST:
			// アプリキーが存在しない場合

			break;
		case AdfurikunIntersAd.ERROR_AD_NOT_EXIST:
			// 広告が存在しない場合

			break;
		case AdfurikunIntersAd.ERROR_NETWORK_UNAVAILABLE:
			// ネットワークが利用できない場合

			break;
		case AdfurikunIntersAd.ERROR_QUIT_BY_EXTERNAL:
			// 外部から終了された場合

			break;

		}

	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int position) {

	}

	@Override
	public void onAdfurikunIntersAdSkip(int position) {

	}

	/**
	 * nendインテレスティシャルを表示する
	 */
	public void showIntersAd_Nend() {
		Utiles.d("AdViewController showIntersAd_Nend");
		showNend = true;
		passedTime = 0;
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				passedTime += INTERVAL_PERIOD_MilliSec;
				mAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This is the same 10 s timeout as the Adfurikun poll, but here the log is
						// written only when a timer was still set.
						if (INTERVAL_TIMEOUT_MilliSec <= passedTime) {
							if (timer != null) {
								timer.cancel();
								timer = null;
								Utiles.d("force stop Nend Ins");
							}
						}
						else {
							if( showNend ) {
								Utiles.d("try Nend Ins");
								// Unlike the Adfurikun poll there is no load check: showAd is
								// called on every tick, and any result other than AD_SHOW_SUCCESS
								// is logged and retried on the next tick until the timeout.
								NendAdInterstitialShowResult res = NendAdInterstitial.showAd(mAct, m_adViewController);
								switch (res) {

								default:
									Utiles.d("NendAdInterstitialClickType", res.name());
									if( res == NendAdInterstitialShowResult.AD_SHOW_SUCCESS ) {
										showNend = false;
										if (timer != null) {
											timer.cancel();
											timer = null;
										}
									}
									break;
								}
							}
						}
					}
				});
			}
		}, INTERVAL_DELAY_MilliSec, INTERVAL_PERIOD_MilliSec);
	}


	private void showInsDelay() {

		Utiles.d("AdViewController showIns Delay");
		delayTimer  = new Timer(true);
		delayTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		}, 3 * 1000);

	}
	
	public void showAID() {
		
		Utiles.d("AdViewController showAID");
		
		// Opens the on-demand dialog of the controller created in init, which is set there to the
		// plain-text creative style.
		mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
		
	}
	
	
	
	public void showWall() {
		
		showAdfurikunWallAd();
	}
	
	

	/**
	 * 全ての広告を削除する
	 */
	public void removeAllAdView() {
		// GONE makes the containers give up their layout space as well. The ad layouts inside keep
		// rotating, and the interstitial timer is left running; only delayTimer is cancelled.
		Utiles.d("AdViewController removeAllAdView");

		// アドフリFooter
		footerAdRelativeLayout.setVisibility(View.GONE);
		// アドフリ icon1横１つ
		adIconLinearLayout.setVisibility(View.GONE);
		// アドフリ icon4つ並びの一つ
		adIconRelativeLayoutWide.setVisibility(View.GONE);
		// nend ビッグバナー
		bigBannerRelativeLayout.setVisibility(View.GONE);
		if ( delayTimer != null ) {
			delayTimer.cancel();
			delayTimer = null;
		}
	}

	public void removeIconAdView() {
		Utiles.d("AdViewController removeAllAdView");
		// Hides only the four-icon row; the top icon row, the footer and the big banner keep their
		// visibility.
		adIconRelativeLayoutWide.setVisibility(View.GONE);
		if ( delayTimer != null ) {
			delayTimer.cancel();
			delayTimer = null;
		}
	}

	public void removeBigbannerView() {
		Utiles.d("AdViewController removeBigbannerView");
		bigBannerRelativeLayout.setVisibility(View.GONE);
		if ( delayTimer != null ) {
			delayTimer.cancel();
			delayTimer = null;
		}
	}

	@Override
	public void onClick(NendAdInterstitialClickType type) {
		switch (type) {
		default:

			// Only logs which part of the nend interstitial was clicked.
			Utiles.d("NendAdInterstitialClickType", type.name());
			break;
		}
	}

	public void onStart4Ad() {


	}

	public void onResume4Ad() { 
		Utiles.d("Ad onResume4Ad");

		// Each layout is forwarded only if initADFR assigned it; AdController preloading restarts
		// here and stops in onPause4Ad.
		if (this.ADFRfooter != null)
			this.ADFRfooter.onResume();
		if (this.ADFRicon1 != null)
			this.ADFRicon1.onResume();
		if (this.ADFRicon2 != null)
			this.ADFRicon2.onResume();
		if (this.ADFRicon4 != null)
			this.ADFRicon4.onResume();
			if(mAidAdController != null) {
				mAidAdController.startPreloading(); 
			}
	}

	public void onPause4Ad() {
		Utiles.d("Ad onPause4Ad");
		// Mirrors onResume4Ad and belongs in the Activity's onPause, so the rotating ads and
		// preloading pause together with it.
		if (this.ADFRfooter != null)
			this.ADFRfooter.onPause();
		if (this.ADFRicon1 != null)
			this.ADFRicon1.onPause();
		if (this.ADFRicon2 != null)
			this.ADFRicon2.onPause();
		if (this.ADFRicon4 != null)
			this.ADFRicon4.onPause();
			if(mAidAdController != null) {
				mAidAdController.stopPreloading();
			}
	}


	/**
	 * アドフリくんのインタースティシャル広告を全て終了させる
	 */
	public void onDestroy4Ad() {

		// Ends all registered Adfurikun interstitial settings and any interstitial poll. Call this
		// from the Activity's onDestroy.
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
		// delayTimer is not touched here; the remove methods cancel it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}

	public void onBackPress() {

			// If the setting with the ゲーム終了 button has loaded, back shows it instead of leaving.
			// The poll shows it on its first tick about 100 ms later, and pressing that button
			// finishes the activity through onAdfurikunIntersAdCustomClose, while other ways of
			// closing it leave the game running. If the setting has not loaded yet, back finishes
			// at once.
			if(AdfurikunIntersAd.isLoadFinished(INTERSAD_CUSTOM)){
				showIntersAd_ADFR(INTERSAD_CUSTOM);
			}
			else {
				mAct.finish();  
			}
	}


}
