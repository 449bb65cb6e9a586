// Stand-in for the Chartboost bridge: keeps its ids and whether the more-apps page shows, and logs
// what it is told; no network, nothing is drawn.
package com.social.ChartboostX;

import android.app.Activity;
import android.util.Log;

public class ChartboostXBridge {
	private static final String TAG = "ChartboostXBridge";
	private static String appId, appSignature;
	private static boolean showing;

	public static void initChartboostXBridge(Activity activity) {
		Log.d(TAG, "init");
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static void setAppSignature(String signature) {
		appSignature = signature;
	}

	public static void install() {
		Log.d(TAG, "install " + appId + " " + appSignature);
	}

	public static void cacheMoreApps() {
		Log.d(TAG, "cache more apps");
	}

	public static void cacheInterstitial() {
		Log.d(TAG, "cache interstitial");
	}

	public static void onStart() {
		Log.d(TAG, "start");
	}

	public static void onStop() {
		Log.d(TAG, "stop");
	}

	public static void onDestroy() {
		showing = false;
		Log.d(TAG, "destroy");
	}

	public static void showMoreApps() {
		showing = true;
		Log.d(TAG, "more apps shown");
	}

	/**
	 * Close a page that shows; false when none shows
	 */
	public static boolean onBackPressed() {
		if (!showing)
			return false;
		showing = false;
		Log.d(TAG, "page closed");
		return true;
	}
}
