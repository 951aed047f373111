/*
 * Handles the version check reply for the settings screen. An update_status of 1 shows the badge,
 * and toasts that there is no update URL when update_url is empty. Any other status, including a
 * missing one, which defaults to 0, toasts that there is no update and hides the badge. Start,
 * finish and failure only log and defer to the base handler, with no progress shown.
 */
package com.evvodex.trigsams;

import android.content.Context;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;

import org.apache.http.Header;
import org.json.JSONObject;

final class VersionCheckHandler extends JsonResponseHandler {

	final SettingActivity activity;

	VersionCheckHandler(SettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "showNewVersion", "onFailure" + error);
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "showNewVersion", "onFinish");
		super.onFinish();
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "showNewVersion", "onStart");
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "showNewVersion", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (!isSuccess()) {
			return;
		}
		JSONObject responseData = getResponseData();
		// A missing or empty data object leaves the badge as it was, with no toast.
		if (!ValueChecks.hasItems(responseData)) {
			return;
		}
		int updateStatus = responseData.optInt("update_status", 0);
		if (updateStatus == 1) {
			String url = responseData.optString("update_url");
			activity.badgeView.setVisibility(View.VISIBLE);
			if (ValueChecks.hasText(url)) {
				activity.badgeView.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.showToast(activity.activity,
						R.string.no_version_updates_url);
			}
		} else {
			ToastUtils.showToast(activity.activity, R.string.no_version_updates);
			activity.badgeView.setVisibility(View.GONE);
		}
	}

}
