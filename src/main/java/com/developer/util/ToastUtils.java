/*
 * Shows short, screen-centred toasts that use the app's own toast layout instead of the default
 * one.
 */
package com.developer.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.LayoutIds;
import com.developer.ViewIds;

public final class ToastUtils {

	public static void showToast(Context context, int resId) {
		// The resource is resolved with the given context, then shown the same way as text.
		showToast(context, context.getString(resId));
	}

	public static void showToast(Context context, String message) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.toast_view, null);
		((TextView) view.findViewById(ViewIds.toast_text)).setText(message);
		toast.setView(view);
		// Zero x and y offsets keep the toast exactly centred.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

}
