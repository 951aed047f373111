/*
 * Starts an app version check: with a network available it posts a request packet built with code
 * "900401" as the requestData parameter to the update endpoint, and UpdateResponseHandler reacts
 * to the reply. Without a network it only shows a disconnect toast and sends nothing.
 */
package com.evvodex.trigsams.util;

import android.content.Context;

import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.R;

/**
 * 版本检测类.
 */
public final class VersionChecker
{
	/**
	 * 检测版本.
	 * 
	 * @param context
	 *            context
	 */
	public static void checkVersion(Context context)
	{
		if (NetworkUtils.isNetworkAvailable(context))
		{
			RequestParams params = new RequestParams();
			params.put("requestData", RequestPacketBuilder.buildRequestPacket(context, "900401", null));
			// The same context is passed twice, so the handler uses it both for the superclass and
			// for showing dialogs and toasts.
			HttpHelper.post(context, "http://203.0.113.10:8080/update/appVersion_check.t", params,
					new UpdateResponseHandler(context, context));
		} else
		{
			ToastUtils.showToast(context, R.string.network_disconnect);
		}
	}
}
