/*
 * Static wrapper around the activity's default SharedPreferences. initialize must be called before
 * any get or put, because prefs stays null until then.
 */
package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evsara.vegasslotfree.VegasSlotsActivity;

/**
 * Values kept in the activity's default SharedPreferences
 */
public class SharedPref {
	private static SharedPreferences prefs;

	public static void initialize() {
		prefs = PreferenceManager
				.getDefaultSharedPreferences(VegasSlotsActivity.s_activity);
	}

	public static int getIntValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		// commit writes synchronously, so a read right after this one sees the new value.
		prefs.edit().putInt(key, value).commit();
	}
}
