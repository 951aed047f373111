// Stand-in for the unavailable Baidu Frontia SDK (com.baidu.frontia): entry point that hands out the statistics object.
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaStatistics;

/**
 * Holds the app key given to init and one statistics object. Nothing is sent anywhere.
 */
public final class Frontia {

	private static Context appContext;
	private static String apiKey;
	private static FrontiaStatistics statistics;

	private Frontia() {
	}

	/**
	 * Records the context and key. Fails, returning false, when either is missing.
	 */
	public static synchronized boolean init(Context context, String key) {
		if (context == null || key == null || key.length() == 0) {
			return false;
		}
		appContext = context;
		apiKey = key;
		if (statistics == null) {
			statistics = new FrontiaStatistics();
		}
		return true;
	}

	/**
	 * Returns the statistics object, or null before a successful init.
	 */
	public static synchronized FrontiaStatistics getStatistics() {
		return statistics;
	}
}
