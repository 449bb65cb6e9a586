package com.evsara.vegasslotfree.common;

/**
 * Flags shared by the whole game
 */
public class Global {
	/**
	 * Set when the coin pack of that size has been bought
	 */
	public static boolean isPurchasedCOIN_1000;
	public static boolean isPurchasedCOIN_3200;
	public static boolean isPurchasedCOIN_8000;
	public static boolean isPurchasedCOIN_20000;
	public static boolean isPurchasedCOIN_80000;
	public static boolean isPurchasedCOIN_200000;
}
