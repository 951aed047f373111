/*
 * Empty-value checks for strings, collections and JSON values.
 */
package com.developer.util;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ValueChecks {

	public static boolean hasText(String text) {
		// Null, the literal text "null", and text made only of spaces or non-breaking spaces all
		// count as empty. For example, a non-breaking space plus a space becomes one space after
		// replace, then nothing after trim.
		return text != null && !"null".equals(text) && text.replace("\u00A0", "").trim().length() != 0;
	}

	public static boolean isBlank(String value) {
		return (value == null || "null".equals(value) || value.replace("\u00A0", "").trim().length() == 0);
	}

	public static <T> boolean hasItems(Collection<T> collection) {
		return collection != null && collection.size() > 0;
	}

	public static boolean hasItems(JSONArray array) {
		return array != null && array.length() > 0;
	}

	public static boolean hasItems(JSONObject object) {
		return object != null && object.length() > 0;
	}
}
