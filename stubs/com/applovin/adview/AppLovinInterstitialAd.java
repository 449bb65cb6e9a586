// Stand-in for AppLovin's interstitial ad: logs that it is shown; no ad is fetched or drawn.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.d("AppLovinInterstitialAd", "interstitial shown");
	}
}
