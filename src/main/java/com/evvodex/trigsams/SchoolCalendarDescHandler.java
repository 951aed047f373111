/*
 * Fetches the school calendar description and shows it in the activity's description view, with
 * progress shown before the request and hidden after it. An empty data object toasts no data,
 * while an empty rows array returns silently.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class SchoolCalendarDescHandler extends JsonResponseHandler {

	final SchoolCalendarDescActivity activity;

	SchoolCalendarDescHandler(SchoolCalendarDescActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		// Hides the progress here whether the request succeeded or failed.
		activity.hideProgress();
		super.onFinish();
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		activity.showProgress(R.string.loading);
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		// When the base handler reports failure, the method returns before any toast, leaving the
		// description as it was.
		if (!isSuccess()) {
			return;
		}
		JSONObject responseData = getResponseData();
		if (!ValueChecks.hasItems(responseData)) {
			ToastUtils.showToast(activity.activity, R.string.null_datas);
			return;
		}
		JSONArray rowsResult = responseData.optJSONArray("rows");
		if (!ValueChecks.hasItems(rowsResult)) {
			return;
		}
		// Every row overwrites the text, so the view ends with the last row's description.
		for (int i = 0; i < rowsResult.length(); i++) {
			JSONObject object = rowsResult.optJSONObject(i);
			activity.descView.setText(object.optString("description"));
		}

	}

}
