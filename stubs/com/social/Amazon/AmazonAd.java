// Stand-in for the Amazon ads bridge: logs that it is destroyed.
package com.social.Amazon;

import android.util.Log;

public class AmazonAd {
	public static void destroy() {
		Log.d("AmazonAd", "destroyed");
	}
}
