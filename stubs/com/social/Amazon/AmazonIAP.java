// Stand-in for the Amazon in-app purchasing bridge: no store here, so every purchase fails.
package com.social.Amazon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class AmazonIAP {
	private static final String TAG = "AmazonIAP";
	public static Activity s_activity;

	public static void registerObserver() {
		Log.d(TAG, "observer registered");
	}

	public static void initiate() {
		Log.d(TAG, "initiated");
	}

	public static void buyFeatureCoin(int kind) {
		Log.d(TAG, "buy coin pack " + kind);
		Toast.makeText(s_activity, "Purchase failed", Toast.LENGTH_LONG).show();
	}
}
