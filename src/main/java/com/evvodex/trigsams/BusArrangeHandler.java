/*
 * Handles the JSON reply for the bus arrangement page and shows and hides the activity's progress
 * around the request. On a successful reply it reads the rows array, keeps a new CampusNewsData
 * holding the content HTML as the activity's bus article, and loads that HTML into the activity's
 * web view. An empty or missing rows array gives a no-data toast instead.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.entity.CampusNewsData;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class BusArrangeHandler extends JsonResponseHandler {

	final BusArrangeActivity activity;

	BusArrangeHandler(BusArrangeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "doClick", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "doClick", "onFinish");
		super.onFinish();
		// onFinish follows the request whether it succeeded or failed, so the progress shown in
		// onStart is closed in both cases.
		activity.hideProgress();
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "doClick", "onStart");
		super.onStart();
		activity.showProgress(R.string.loading);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "doClick", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		// isSuccess is read only after the superclass has processed the body; when it is false
		// this method returns without any toast of its own.
		if (!isSuccess()) {
			return;
		}
		JSONObject responseData = getResponseData();
		if (ValueChecks.hasItems(responseData)) {
			JSONArray result = responseData.optJSONArray("rows");
			if (ValueChecks.hasItems(result)) {
				for (int i = 0; i < result.length(); i++) {
					activity.busArticle = new CampusNewsData();
					JSONObject obj = result.optJSONObject(0);
					activity.busArticle.setPubContent(obj
							.optString("cmsContent_conContent"));
					// A null base URL with text/html and utf-8 makes the web view render the
					// stored string as a UTF-8 HTML page.
					activity.webView.loadDataWithBaseURL(null, activity.busArticle
							.getPubContent(), "text/html", "utf-8", null);
				}
			}else {
				ToastUtils.showToast(activity.activity, R.string.null_datas);
			}
		}

	}

}
