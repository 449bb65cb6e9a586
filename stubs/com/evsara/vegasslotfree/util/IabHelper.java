// Stand-in for Google Play's in-app billing helper. There is no store here: its purchases are the
// static store, empty until a test adds one, so it answers unpaid. It answers on the main looper
// after the call returns, as the store does, and logs what it does.
package com.evsara.vegasslotfree.util;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final String TAG = "IabHelper";

	/**
	 * The store's purchases: only a test adds to it
	 */
	public static final Inventory store = new Inventory();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean setupDone;

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		Log.d(TAG, "debug logging " + enable);
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(() -> {
			setupDone = true;
			listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
		});
	}

	private void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up: " + operation);
		Log.d(TAG, operation);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		handler.post(() -> listener.onQueryInventoryFinished(
				new IabResult(0, "Inventory refresh successful."), store));
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow " + sku);
		handler.post(() -> {
			Purchase purchase = store.getPurchase(sku);
			listener.onIabPurchaseFinished(purchase == null
					? new IabResult(6, "Not paid: " + sku)
					: new IabResult(0, "Success"), purchase);
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume " + purchase.getSku());
		handler.post(() -> {
			store.erasePurchase(purchase.getSku());
			listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
		});
	}

	/**
	 * No purchase flow starts an activity here, so no result is the helper's
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
		Log.d(TAG, "disposed");
	}
}
