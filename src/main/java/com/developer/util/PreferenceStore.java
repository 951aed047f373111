/*
 * Static wrapper over two private SharedPreferences files, one per Scope. Every call resolves its
 * file through getPreferences, so callers pick a scope rather than a file name. Writes go through
 * commit and return whether they were saved.
 */
package com.developer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.developer.config.Scope;

public final class PreferenceStore {

	private static SharedPreferences getPreferences(Scope scope, Context context) {
		String name;
		switch (scope) {
		case Common:
			name = "s_common_preferences";
			break;
		case User:
			name = "s_user_preferences";
			break;
		default:
			// Any other scope value fails here rather than falling back to a file.
			throw new IllegalArgumentException("parameter not legal:" + scope);
		}
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void clearAll(Context context) {
		// Only the User file is cleared; values in the Common file stay.
		getPreferences(Scope.User, context).edit().clear().commit();
	}

	public static void registerListener(Scope scope, Context context, OnSharedPreferenceChangeListener listener) {
		getPreferences(scope, context).registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterListener(Scope scope, Context context, OnSharedPreferenceChangeListener listener) {
		getPreferences(scope, context).unregisterOnSharedPreferenceChangeListener(listener);
	}

	public static String getString(Scope scope, Context context, String key, String defValue) {
		return getPreferences(scope, context).getString(key, defValue);
	}

	public static boolean putString(Scope scope, Context context, String key, String value) {
		// commit writes before it returns, so the result tells whether the value was stored, and
		// it blocks the calling thread.
		return getPreferences(scope, context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Scope scope, Context context, String key) {
		// A missing key reads as true, not false.
		return getPreferences(scope, context).getBoolean(key, true);
	}

	public static boolean putBoolean(Scope scope, Context context, String key, boolean value) {
		return getPreferences(scope, context).edit().putBoolean(key, value).commit();
	}
}
