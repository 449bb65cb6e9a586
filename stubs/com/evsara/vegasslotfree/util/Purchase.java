// Stand-in for Google Play billing's purchase: the SKU bought.
package com.evsara.vegasslotfree.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String toString() {
		return "Purchase " + sku;
	}
}
