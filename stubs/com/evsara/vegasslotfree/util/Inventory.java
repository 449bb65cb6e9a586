// Stand-in for Google Play billing's inventory: the purchases owned, by SKU.
package com.evsara.vegasslotfree.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public void erasePurchase(String sku) {
		purchases.remove(sku);
	}
}
