/*
 * Holds the ad network identifiers as static constants: one media code, two nend API key and spot
 * ID pairs (big banner and interstitial), and Adfurikun app IDs for the interstitial, the two
 * single icons, the four-icon row and the footer banner. AdViewController reads them during its
 * setup.
 */
package com.my.adutil;

public class ADinfo {

	public final static String AID_MEDIA_CODE = "YOUR_AID_MEDIA_CODE";

	
	/**
	 * These are blank finals, so the static block below must assign each one exactly once or the
	 * class does not compile.
	 */
	public static final String nend_big_banner_apiKey;
	public static final int nend_big_banner_spotID;

	public static final String nend_Ins_apiKey;
	public static final int nend_Ins_spotID;

	public static final String ADFURIKUN__INTERS_APPID;
	public static final String ADFURIKUN__ICON_APPID_1;
	public static final String ADFURIKUN__ICON_APPID_2;
	public static final String ADFURIKUN__ICON_APPID_4;
	public static final String ADFURIKUN__BANNER_APPID;

	
	
static {
		
		//ビッグバナー用nend

		nend_big_banner_apiKey = "YOUR_NEND_BIG_BANNER_API_KEY";
		nend_big_banner_spotID = 371491;

		//インタースティシャル用nend
		nend_Ins_apiKey = "YOUR_NEND_INTERSTITIAL_API_KEY";
		nend_Ins_spotID = 371476;

		
		// インターステショナル用アドフリくん
		ADFURIKUN__INTERS_APPID = "YOUR_ADFURIKUN_INTERS_APPID";
	
		// アイコン用に二つ
		ADFURIKUN__ICON_APPID_1 = "YOUR_ADFURIKUN_ICON_APPID_1";
		
		ADFURIKUN__ICON_APPID_2 = "YOUR_ADFURIKUN_ICON_APPID_2";
	
		// 4個並んだ中で一つ
		ADFURIKUN__ICON_APPID_4 = "YOUR_ADFURIKUN_ICON_APPID_4";

		// バナー用
		ADFURIKUN__BANNER_APPID = "YOUR_ADFURIKUN_BANNER_APPID";

		
	}
}
