/*
 * Hosts a cocos2d-android game in a full-screen GL view and wires in ads and Google Play in-app
 * billing. onCreate reads the ad-removal flag, starts IabHelper setup (which queries inventory on
 * success), configures the director, initialises the shared singletons and Chartboost, then runs a
 * scene holding MainMenuLayer. A purchase travels actuallyBuyProduct, launchPurchaseFlow,
 * onActivityResult, mPurchaseFinishedListener, consumeAsync, mConsumeFinishedListener and finally
 * update, which adds the coins to the "coins" value in SharedPref. The static isGooglePlayVersion
 * chooses the Google or Amazon Chartboost IDs and decides whether VegaSlotHandlerIAP forwards
 * messages to AmazonIAP.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

/**
 * Lifecycle callbacks forward to the cocos2d director, the sound singletons, ChartboostXBridge and
 * AmazonIAP, so those must be ready once onCreate has finished.
 */
public class VegasSlotsActivity extends Activity {
	private static String TAG = "Vegas Slots Activity";

	/**
	 * The Activity object of cocos2d-android
	 */
	public static Activity s_activity;

	/**
	 * The GLSurfaceView of cocos2d-android
	 */
	private CCGLSurfaceView mGLSurfaceView;

	/**
	 * Store my inventory
	 */
	private Inventory inventoryActivity;

	/**
	 * Context assigned to the current instance
	 */
	Context context;

	/**
	 * Check whether the current version is the google version
	 */
	public static boolean isGooglePlayVersion = true;

	/**
	 * Enable remove ad or not
	 */
	public boolean isAdsRemoved = false;

	/**
	 * =============================================================
	 * 
	 * Chartboost app ID and app signature
	 * 
	 * =============================================================
	 */
	String CB_GOOGLE_APPID = "YOUR_CHARTBOOST_GOOGLE_APP_ID";
	String CB_GOOGLE_APPSIG = "YOUR_CHARTBOOST_GOOGLE_APP_SIGNATURE";

	/**
	 * Used by initSocial instead of the Google pair when isGooglePlayVersion is false.
	 */
	String CB_AMAZON_APPID = "YOUR_CHARTBOOST_AMAZON_APP_ID";
	String CB_AMAZON_APPSIG = "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE";

	String appKey = "YOUR_APP_KEY";

	/**
	 * =============================================================
	 * 
	 * in-app billing declares
	 * 
	 * =============================================================
	 */
	// The helper object
	IabHelper mHelper;

	// title options
	public static final String A_SKU_COIN1000 = "com.appcycles.vipslots.coint1k";
	public static final String A_SKU_COIN3200 = "com.appcycles.vipslots.coin3k2";
	public static final String A_SKU_COIN8000 = "com.appcycles.vipslots.coin8000";
	public static final String A_SKU_COIN20000 = "com.appcycles.vipslots.coin20k";
	public static final String A_SKU_COIN80000 = "com.appcycles.vipslots.coin80k";
	public static final String A_SKU_COIN200000 = "com.appcycles.vipslots.coin200k";

	/**
	 * These SKUs are queried at setup and matched in the listeners and in update. The consume
	 * listener compares them with exact equals, while update compares ignoring case.
	 */
	public static final String G_SKU_REMOVEADS = "com.zallavel.redcarpetslots.removeads";
	public static final String G_SKU_COIN1000 = "com.zallavel.redcarpetslots.coint1k";
	public static final String G_SKU_COIN3200 = "com.zallavel.redcarpetslots.coin3k2";
	public static final String G_SKU_COIN8000 = "com.zallavel.redcarpetslots.coin8000";
	public static final String G_SKU_COIN20000 = "com.zallavel.redcarpetslots.coin20k";
	public static final String G_SKU_COIN80000 = "com.zallavel.redcarpetslots.coin80k";
	public static final String G_SKU_COIN200000 = "com.zallavel.redcarpetslots.coin200k";

	public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * coin buy menu
	 */
	public CoinsView buyCoinLayer;

	/**
	 * Handler to handle IAP event for amazon
	 * 
	 */
	public VegaSlotHandlerIAP handlerIAP;

	/**
	 * Used to call IAP method for amazon
	 * 
	 */
	public static class VegaSlotHandlerIAP extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// On the Amazon build this reads the coin kind from the message bundle and starts the
			// Amazon purchase. On the Google build the message is ignored.
			if (!isGooglePlayVersion) {
				// If the bundle lacks "BUYCOIN_KIND", getInt returns 0.
				int kind = msg.getData().getInt("BUYCOIN_KIND");
				AmazonIAP.buyFeatureCoin(kind);
			}
			super.handleMessage(msg);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Assigned first so that static code reaching the activity during the rest of onCreate
		// sees this instance.
		s_activity = this;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(VegasSlotsActivity.this);
		// The "isAdRemoved" key is written by the inventory listener and by update. The false
		// default means ads show on a fresh install.
		isAdsRemoved = prefs.getBoolean("isAdRemoved", false);

		// Make sure to pass your context as
		// an argument to this function call
		AppLovinSdk.initializeSdk(VegasSlotsActivity.this);
		// Read only here, so a remove-ads purchase made during this session takes effect at the
		// next onCreate.
		if (!isAdsRemoved) {
			AppLovinInterstitialAd.show(VegasSlotsActivity.this);
		}

		// The billing listeners use context when they fire later. It is set before startSetup so
		// it is never null in them.
		context = this;

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// compute your public key and store it in base64EncodedPublicKey
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup runs asynchronously. Inventory is queried only from the success branch, because
		// the helper must finish setup before it accepts queries.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else {

					// Hooray, IAB is fully set up!
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);

					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(G_SKU_REMOVEADS);
					additionalSkuList.add(G_SKU_COIN1000);
					additionalSkuList.add(G_SKU_COIN3200);
					additionalSkuList.add(G_SKU_COIN8000);
					additionalSkuList.add(G_SKU_COIN20000);
					additionalSkuList.add(G_SKU_COIN80000);
					additionalSkuList.add(G_SKU_COIN200000);
					try {
						// Passing true with the SKU list asks for item details for these SKUs
						// along with the owned purchases. The result arrives in
						// mGotInventoryListener.
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					} catch (IllegalStateException exp) {
						Log.d(TAG, "illeagal state exception on query inventory");
					}
				}

			}
		});

		mHelper.enableDebugLogging(true);

		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mGLSurfaceView = new CCGLSurfaceView(this);

		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(mGLSurfaceView);
		director.setDeviceOrientation(1);

		setContentView(mGLSurfaceView);

		// Logged before setScreenSize, so it reports the size the director had before the 960x640
		// design size was applied.
		CGSize s = CCDirector.sharedDirector().winSize();
		Log.i("size =",
				String.format("width = %f, height = %f", s.width, s.height));

		// The design size is set before Macros.INIT_SIZE_SCALE runs further down.
		director.setScreenSize(960, 640);

		// 1/60 s gives a target of about 16.7 ms per frame.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		Macros.INIT_SIZE_SCALE();
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();

		// initSocial creates handlerIAP and sets AmazonIAP.s_activity. Anything that posts to
		// handlerIAP needs this call to have run first.
		initSocial();

		// Create a new scene and load the main menu layer
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());
		// Called last, so SharedPref, sound and Chartboost are initialised before MainMenuLayer is
		// built and shown.
		CCDirector.sharedDirector().runWithScene(scene);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (mHelper != null
				&& !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Stop if the query failed.
			if (result.isFailure()) {
				return;
			}

			inventoryActivity = inventory;

			// The chain tests SKUs in a fixed order and acts only on the first owned one. For
			// example, owning both COIN1000 and COIN8000 consumes just COIN1000 on this query.
			// Owning remove-ads stops the chain before any coin SKU is checked.
			if (inventory.hasPurchase(G_SKU_REMOVEADS)) {
				// Inside this branch the value is always true.
				boolean isAdRemoved = inventory.hasPurchase(G_SKU_REMOVEADS);

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("isAdRemoved", isAdRemoved);
				// commit writes synchronously, but the isAdsRemoved field is not updated here, so
				// the flag is read again only at the next onCreate.
				editor.commit();

			} else if (inventory.hasPurchase(G_SKU_COIN1000)) {
				// Consuming a coin purchase that is still owned sends it through
				// mConsumeFinishedListener, which credits the coins.
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN1000),
						mConsumeFinishedListener);
			} else if (inventory.hasPurchase(G_SKU_COIN3200)) {
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN3200),
						mConsumeFinishedListener);
			} else if (inventory.hasPurchase(G_SKU_COIN8000)) {
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN8000),
						mConsumeFinishedListener);
			} else if (inventory.hasPurchase(G_SKU_COIN20000)) {
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN20000),
						mConsumeFinishedListener);
			} else if (inventory.hasPurchase(G_SKU_COIN80000)) {
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN80000),
						mConsumeFinishedListener);
			} else if (inventory.hasPurchase(G_SKU_COIN200000)) {
				mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN200000),
						mConsumeFinishedListener);
			}
		}
	};

	/**
	 * Call this function to actually buy something in-app
	 * 
	 * @param SKU
	 *            SKU string to be purchased
	 */
	public void actuallyBuyProduct(String SKU) {
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null)
			try {
				// 10001 is the request code that comes back through onActivityResult. The empty
				// string is the developer payload. The outcome is delivered to
				// mPurchaseFinishedListener.
				mHelper.launchPurchaseFlow(this, SKU, 10001,
						mPurchaseFinishedListener, "");
			} catch (IllegalStateException exp) {
				Toast.makeText(this, "Please retry in a few seconds.",
						Toast.LENGTH_SHORT).show();
			}
	}

	/**
	 * Listener that is called when we finish a purchase
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// This part is all just for seeing the in-app error.
			try {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);

				// On failure the error is toasted and nothing is consumed or credited.
				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);

					Toast.makeText(getApplicationContext(),
							"Error purchasing" + result, Toast.LENGTH_LONG)
							.show();

					return;
				} else {
					// Every purchased product is consumed.
					purchase.getSku().equalsIgnoreCase(G_SKU_COIN1000);
					// On success, every purchased SKU, remove-ads included, is consumed. Coins are
					// credited only after consumption, in mConsumeFinishedListener.
					mHelper.consumeAsync(purchase,
							mConsumeFinishedListener);
				}
			} catch (Exception e) {
				// Any exception thrown while handling the result is shown as a full stack trace in
				// a dialog built on context.
				AlertDialog alert = new AlertDialog.Builder(context).create();
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
				alert.setMessage(errors.toString());
				alert.show();
			}
		}
	};

	/**
	 * 
	 * Listener that is called when we finish a consumable product like coin
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// mHelper is null after onDestroy, so a callback that arrives late does nothing.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {

				// Each coin SKU calls update and then toasts. Remove-ads toasts first and then
				// calls update. A successfully consumed SKU that matches none of these branches is
				// only logged.
				if (purchase.getSku().equals(G_SKU_COIN1000)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"1000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_COIN3200)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"3200 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_COIN8000)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"8000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_COIN20000)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"20000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_COIN80000)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"80000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_COIN200000)) {
					update(context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"200000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals(G_SKU_REMOVEADS)) {
					Toast.makeText(getApplicationContext(),
							"Congratulations! Ads have been removed",
							Toast.LENGTH_LONG).show();
					update(context, G_SKU_REMOVEADS);
				}

				Log.d(TAG, "Consumption successful. Provisioning.");
			} else {
				// Nothing is credited here. The purchase stays owned, so the inventory query at a
				// later onCreate can find it and consume it again.
				Log.d(TAG, "Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Update, determine which coin to be bought
	 * 
	 * @param context
	 *            the context of the app
	 * @param SKU
	 *            the SKU string of the product
	 */
	public static void update(Context context, String SKU) {
		// update maps the SKU to a coin amount, sets the matching Global flag and adds the amount
		// to "coins" in SharedPref. For example, 5000 stored plus COIN3200 gives 8200. Remove-ads
		// or an unknown SKU leaves nCoin at 0, so "coins" is rewritten with its current value.
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);

		int nCoin = 0;

		if (G_SKU_COIN1000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean(G_SKU_COIN1000, false);

		} else if (G_SKU_COIN3200.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean(G_SKU_COIN3200, false);

		} else if (G_SKU_COIN8000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean(G_SKU_COIN8000, false);

		} else if (G_SKU_COIN20000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean(G_SKU_COIN20000, false);

		} else if (G_SKU_COIN80000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean(G_SKU_COIN80000, false);

		} else if (G_SKU_COIN200000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean(G_SKU_COIN200000, false);

		} else if (G_SKU_REMOVEADS.equalsIgnoreCase(SKU)) {
			// This persists the ad-removal flag to the same default preferences that onCreate
			// reads. The instance field isAdsRemoved is not touched, because this method is
			// static.
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();

		}
		// Coins live in SharedPref, a different store from the default SharedPreferences that
		// holds the ad flag.
		int totalCoins = SharedPref.getIntValue("coins", 0);
		totalCoins = totalCoins + nCoin;
		SharedPref.putValue("coins", totalCoins);

	}

	/**
	 * Initiate Chartboost
	 */
	public void initSocial() {
		// The bridge is initialised again on every onResume with this same activity.
		ChartboostXBridge.initChartboostXBridge(this);

		// isGooglePlayVersion chooses which ID and signature pair Chartboost is installed with.
		if (isGooglePlayVersion) {
			ChartboostXBridge.setAppId(CB_GOOGLE_APPID);
			ChartboostXBridge.setAppSignature(CB_GOOGLE_APPSIG);
		} else {
			ChartboostXBridge.setAppId(CB_AMAZON_APPID);
			ChartboostXBridge.setAppSignature(CB_AMAZON_APPSIG);
		}
		// Install Chartboost
		ChartboostXBridge.install();
		// The more-apps page and an interstitial are requested right after install, before any
		// show call such as the one in moreGames.
		ChartboostXBridge.cacheMoreApps();
		ChartboostXBridge.cacheInterstitial();

		AmazonIAP.s_activity = this;
		// A Handler created with no arguments is bound to the creating thread's looper. Since
		// initSocial runs from onCreate, the main thread handles its messages.
		handlerIAP = new VegaSlotHandlerIAP();
	}

	@Override
	public void onStart() {
		super.onStart();
		ChartboostXBridge.onStart();
		// The Amazon observer is registered on every start, and onResume calls AmazonIAP.initiate
		// afterwards.
		AmazonIAP.registerObserver();

	}

	@Override
	public void onPause() {

		super.onPause();
		// Pausing goes through SoundManager, while onResume resumes through SoundEngine directly.
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();

	}

	@Override
	public void onResume() {
		super.onResume();
		SoundEngine.sharedEngine().resumeSound();
		CCDirector.sharedDirector().onResume();
		AmazonIAP.initiate();

		ChartboostXBridge.initChartboostXBridge(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.sharedSoundManager().stopMusic();
		// Ending the director stops the cocos2d scene before the ad SDKs and the billing helper
		// are released.
		CCDirector.sharedDirector().end();
		ChartboostXBridge.onDestroy();
		AmazonAd.destroy();
		// dispose in app billing helper
		if (mHelper != null)
			mHelper.dispose();
		// mHelper is set to null so that the billing listeners and onActivityResult can detect
		// that the activity has been torn down.
		mHelper = null;
	}

	@Override
	// Go back to menu layer

	public void onBackPressed() {

		// Chartboost gets the back press first. When it returns true the press is treated as
		// handled and the activity stays open.
		boolean result = ChartboostXBridge.onBackPressed();
		if (!result) {
			super.onBackPressed();
		}

	}

	// View more games
	public void moreGames() {
		ChartboostXBridge.showMoreApps();
	}

	public static void requestFacebookLogin() {
	}

}
