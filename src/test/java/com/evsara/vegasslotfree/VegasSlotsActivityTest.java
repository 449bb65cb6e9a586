/*
 * Runs VegasSlotsActivity under Robolectric and drives its menus the way touches would, by
 * activating menu items by their text. The billing helper answers from the static IabHelper.store,
 * which is empty unless a test adds a purchase to it. Because the helper posts its answers to the
 * main looper, every start and touch idles the looper before anything is asserted. Static state
 * outlives a single test, so reset puts it back afterwards.
 */
package com.evsara.vegasslotfree;

import static com.evsara.vegasslotfree.VegasSlotsActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.Purchase;
import com.zallavel.redcarpetslots.R;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	private ActivityController<VegasSlotsActivity> controller;

	@After
	public void reset() {
		// isGooglePlayVersion and the store are static and would otherwise carry over into the
		// next test.
		isGooglePlayVersion = true;
		for (String sku : new String[] { G_SKU_REMOVEADS, G_SKU_COIN1000, G_SKU_COIN3200 })
			IabHelper.store.erasePurchase(sku);
	}

	private VegasSlotsActivity start() {
		// setup() takes the activity through create, start and resume. Billing setup and the
		// inventory query are only posted by then, so idle() runs them.
		controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void buy(String sku) {
		IabHelper.store.addPurchase(new Purchase(sku));
	}

	private static MainMenuLayer mainMenu() {
		// Relies on the main menu layer being the first child of the running scene.
		return (MainMenuLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Touch the item of that text under the node, after the answers before it */
	private static void touch(CCNode node, String text) {
		CCMenuItem item = find(node, CCMenuItem.class, text);
		assertNotNull(text, item);
		// activate calls the target's method by name. The idle afterwards delivers the purchase or
		// consume answer that the call posted.
		item.activate();
		idle();
	}

	private static <T extends CCNode> T find(CCNode node, Class<T> type, String text) {
		for (CCNode child : node.getChildren()) {
			// Searches depth first and returns the first match. When text is null the cast is
			// skipped, so a node of any type can be found, as balance does with a label.
			if (type.isInstance(child) && (text == null || text.equals(((CCMenuItem) child).getString())))
				return type.cast(child);
			T found = find(child, type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static String balance() {
		// The coin label is the main menu's first child, so it is the first CCLabel in the search.
		return find(mainMenu(), CCLabel.class, null).getString();
	}

	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void startsOnMainMenuWithBalanceBillingChartboostAndMusic() {
		// Written before start, so the label reads 500 when the menu is built.
		prefs().edit().putInt("coins", 500).commit();
		start();
		assertEquals("Coins: 500", balance());
		assertNotNull(find(mainMenu(), CCMenuItem.class, "Buy Coins"));
		assertNotNull(find(mainMenu(), CCMenuItem.class, "More Games"));
		assertTrue(logged("IabHelper", "queryInventory"));
		assertTrue(logged("ChartboostXBridge", "install YOUR_CHARTBOOST_GOOGLE_APP_ID YOUR_CHARTBOOST_GOOGLE_APP_SIGNATURE"));
		assertEquals(Integer.valueOf(R.raw.background), SoundEngine.sharedEngine().playing);
		assertFalse(SoundEngine.sharedEngine().paused);
	}

	@Test
	public void showsInterstitialAtStart() {
		start();
		assertTrue(logged("AppLovinInterstitialAd", "interstitial shown"));
	}

	@Test
	public void unpaidCoinPackLeavesBalance() {
		start();
		touch(mainMenu(), "Buy Coins");
		touch(mainMenu(), "1000");
		// With nothing in the store, launchPurchaseFlow answers with response 6, which counts as a
		// failure.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));
	}

	@Test
	public void paidCoinPackCreditsBalance() {
		start();
		// Added before the touch, so the purchase flow finds the purchase and answers with
		// success.
		buy(G_SKU_COIN1000);
		touch(mainMenu(), "Buy Coins");
		touch(mainMenu(), "1000");
		assertEquals("1000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		touch(mainMenu(), "Close");
		assertEquals("Coins: 1000", balance());
		// Close removed the coin view, so its items are no longer under the main menu.
		assertNull(find(mainMenu(), CCMenuItem.class, "Close"));
	}

	@Test
	public void removeAdsStopsInterstitial() {
		start();
		buy(G_SKU_REMOVEADS);
		touch(mainMenu(), "Buy Coins");
		touch(mainMenu(), "Remove Ads");
		assertEquals("Congratulations! Ads have been removed", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().getBoolean("isAdRemoved", false));
		// Cleared so the second start is judged only by its own log lines, not by the interstitial
		// logged at the first start.
		ShadowLog.clear();
		start();
		assertFalse(logged("AppLovinInterstitialAd", "interstitial shown"));
	}

	@Test
	public void restoresOwnedPurchasesAtStart() {
		buy(G_SKU_COIN3200);
		start();
		assertEquals(3200, SharedPref.getIntValue("coins", 0));
		// The credited pack was consumed, and consumeAsync erases it from the store.
		assertFalse(IabHelper.store.hasPurchase(G_SKU_COIN3200));
		buy(G_SKU_REMOVEADS);
		buy(G_SKU_COIN1000);
		start();
		assertTrue(prefs().getBoolean("isAdRemoved", false));
		// a coin pack is consumed only when remove ads is not owned
		assertEquals(3200, SharedPref.getIntValue("coins", 0));
		assertTrue(IabHelper.store.hasPurchase(G_SKU_COIN1000));
	}

	@Test
	public void amazonCoinPackAsksAmazonStore() {
		isGooglePlayVersion = false;
		start();
		assertTrue(logged("ChartboostXBridge", "install YOUR_CHARTBOOST_AMAZON_APP_ID YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE"));
		touch(mainMenu(), "Buy Coins");
		assertNull(find(mainMenu(), CCMenuItem.class, "Remove Ads"));
		// "3200" is the menu's second child, so buyCoin sends kind 1 to the Amazon purchase
		// handler.
		touch(mainMenu(), "3200");
		assertTrue(logged("AmazonIAP", "buy coin pack 1"));
		assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SharedPref.getIntValue("coins", 0));
	}

	@Test
	public void moreGamesShowsPageThatBackCloses() {
		VegasSlotsActivity activity = start();
		touch(mainMenu(), "More Games");
		assertTrue(logged("ChartboostXBridge", "more apps shown"));
		// The first back press only closes the page that is showing; the activity finishes on the
		// second press.
		activity.onBackPressed();
		assertTrue(logged("ChartboostXBridge", "page closed"));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseResumeAndClose() {
		start();
		controller.pause();
		assertTrue(SoundEngine.sharedEngine().paused);
		assertTrue(logged("CCDirector", "paused"));
		controller.resume();
		assertFalse(SoundEngine.sharedEngine().paused);
		assertTrue(logged("CCDirector", "resumed"));
		// Destroy releases the music, ends the director's scene and disposes the billing helper.
		controller.pause().stop().destroy();
		assertNull(SoundEngine.sharedEngine().playing);
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertTrue(logged("IabHelper", "disposed"));
	}

	@Test
	public void updateCreditsEachPackByItsAmount() {
		VegasSlotsActivity activity = start();
		String[] skus = { G_SKU_COIN1000, G_SKU_COIN3200, G_SKU_COIN8000, G_SKU_COIN20000, G_SKU_COIN80000, G_SKU_COIN200000, "unknown" };
		// The totals add up: 1000, then +3200 = 4200, +8000 = 12200, +20000 = 32200, +80000 =
		// 112200, +200000 = 312200. The unknown SKU adds nothing, so the total stays 312200.
		int[] totals = { 1000, 4200, 12200, 32200, 112200, 312200, 312200 };
		for (int i = 0; i < skus.length; i++) {
			update(activity, skus[i]);
			assertEquals(skus[i], totals[i], SharedPref.getIntValue("coins", 0));
		}
	}
}
