package com.evsara.vegasslotfree.Layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;

import android.os.Bundle;
import android.os.Message;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;

/**
 * The coin buy menu: a coin pack an item, "Remove Ads" and "Close"
 */
public class CoinsView extends CCLayer {
	private static final String[] COINS = { "1000", "3200", "8000", "20000",
			"80000", "200000" };
	private static final String[] SKUS = { VegasSlotsActivity.G_SKU_COIN1000,
			VegasSlotsActivity.G_SKU_COIN3200,
			VegasSlotsActivity.G_SKU_COIN8000,
			VegasSlotsActivity.G_SKU_COIN20000,
			VegasSlotsActivity.G_SKU_COIN80000,
			VegasSlotsActivity.G_SKU_COIN200000 };

	private MainMenuLayer mainMenu;
	private CCMenu menu = CCMenu.menu();

	public CoinsView(MainMenuLayer mainMenu) {
		this.mainMenu = mainMenu;
		for (String coins : COINS) {
			menu.addChild(CCMenuItem.item(coins, this, "buyCoin"));
		}
		// Amazon has no remove ads product
		if (VegasSlotsActivity.isGooglePlayVersion) {
			menu.addChild(CCMenuItem.item("Remove Ads", this, "removeAds"));
		}
		menu.addChild(CCMenuItem.item("Close", this, "close"));
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);
	}

	/**
	 * Buy the coin pack of the item touched
	 */
	public void buyCoin(Object sender) {
		int kind = menu.getChildren().indexOf(sender);
		VegasSlotsActivity activity = (VegasSlotsActivity) VegasSlotsActivity.s_activity;
		if (VegasSlotsActivity.isGooglePlayVersion) {
			activity.actuallyBuyProduct(SKUS[kind]);
		} else {
			Bundle data = new Bundle();
			data.putInt("BUYCOIN_KIND", kind);
			Message msg = new Message();
			msg.setData(data);
			activity.handlerIAP.sendMessage(msg);
		}
	}

	public void removeAds(Object sender) {
		((VegasSlotsActivity) VegasSlotsActivity.s_activity)
				.actuallyBuyProduct(VegasSlotsActivity.G_SKU_REMOVEADS);
	}

	/**
	 * Take the coin buy menu away and show the balance as it stands
	 */
	public void close(Object sender) {
		removeFromParentAndCleanup(true);
		mainMenu.updateCoins();
	}
}
