/*
 * Shows the stored coin balance in a label above a two-item menu, whose items call this layer's
 * methods by name. "Buy Coins" puts a new CoinsView on top of the menu, and that view calls
 * updateCoins back when it closes. Both nodes are placed at design coordinates scaled by Macros: x
 * 480 centres them on the 960-wide design, and the label sits at y 560, above the menu at y 320.
 */
package com.evsara.vegasslotfree.Layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCLabel;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;

/**
 * The main menu: the coin balance and the menu
 */
public class MainMenuLayer extends CCLayer {
	/**
	 * Kept so updateCoins can rewrite the text in place.
	 */
	private CCLabel coinsLabel;

	public MainMenuLayer() {
		// Starts empty and gets its text from the updateCoins call at the end of the constructor.
		coinsLabel = CCLabel.makeLabel("", "Arial", 32);
		coinsLabel.setPosition(480 * Macros.m_fScaleX, 560 * Macros.m_fScaleY);
		addChild(coinsLabel);

		CCMenu menu = CCMenu.menu(
				CCMenuItem.item("Buy Coins", this, "buyCoins"),
				CCMenuItem.item("More Games", this, "moreGames"));
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);
		// SharedPref.initialize must run before this layer is built, because updateCoins reads
		// through its preferences.
		updateCoins();
	}

	/**
	 * Show the coin balance as it stands
	 */
	public void updateCoins() {
		// Reads 0 when nothing has been stored under "coins".
		coinsLabel.setString("Coins: " + SharedPref.getIntValue("coins", 0));
	}

	/**
	 * Open the coin buy menu
	 */
	public void buyCoins(Object sender) {
		VegasSlotsActivity activity = (VegasSlotsActivity) VegasSlotsActivity.s_activity;
		// Each touch builds a new CoinsView, and the activity keeps this latest one.
		activity.buyCoinLayer = new CoinsView(this);
		// Added after the menu, so it becomes the last child of this layer; its Close item removes
		// it again.
		addChild(activity.buyCoinLayer);
	}

	public void moreGames(Object sender) {
		((VegasSlotsActivity) VegasSlotsActivity.s_activity).moreGames();
	}
}
