/*
 * Handles the reply to the version-check request: each callback logs and defers to
 * JsonResponseHandler, and onSuccess then inspects the parsed JSON. An update prompt appears only
 * when the superclass reports success, the data object has items, and update_status equals 1. The
 * prompt's buttons dismiss it or start a download of update_url; a blank URL shows a toast
 * instead. Any other status, empty data or failed call produces no dialog.
 */
package com.evvodex.trigsams.util;

import android.content.Context;

import com.developer.custom.DialogBuilder;
import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;

import org.apache.http.Header;
import org.json.JSONObject;

final class UpdateResponseHandler extends JsonResponseHandler
{
	/**
	 * 当前context.
	 */
	private final Context context;

	/**
	 * The first context goes to the superclass, the second is kept for the dialog and toast;
	 * VersionChecker passes the same context for both.
	 */
	UpdateResponseHandler(Context c, Context context)
	{
		super(c);
		this.context = context;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		LogUtils.logInfo(TAG, "update", "onFailure" + error);
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish()
	{
		LogUtils.logInfo(TAG, "update", "onFinish");
		super.onFinish();
	}

	@Override
	public final void onStart()
	{
		LogUtils.logInfo(TAG, "update", "onStart");
		super.onStart();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		LogUtils.logInfo(TAG, "update", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess())
		{
			// app需要更新
			JSONObject data = getResponseData();
			if (ValueChecks.hasItems(data))
			{
				// optInt with default 0 means a missing or non-numeric update_status counts as no
				// update.
				if (data.optInt("update_status", 0) == 1)
				{
					final String url = data.optString("update_url");
					if (ValueChecks.hasText(url))
					{
						// 弹出更新说明窗口
						DialogBuilder builder = new DialogBuilder(context);
						builder.setDefaultTitle().setMessage(R.string.hava_version_updates)
								.setNegativeButton(new DismissClickListener(this))
								.setPositiveButton(new DownloadClickListener(this, context, url))
								.create().show();
					} else
					{
						ToastUtils.showToast(context, R.string.no_version_updates_url);
					}
				}
			}
		}
	}

}
