/*
 * Loads evaluation result statistics and writes the course, teacher and score fields into the
 * activity's text views. onStart shows a loading progress, onFinish hides it, and onRelogin defers
 * to the activity.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class EvaluationResultLoadHandler extends JsonResponseHandler {
	
	EvaluationResultLoadHandler(EvaluationResultActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	final EvaluationResultActivity activity;

	@Override
	public final void onRelogin() {
		// Called from the base handler's relogin path; the activity sends the user to log in
		// again.
		activity.redirectToLogin();
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		super.onFinish();
		activity.hideProgress();
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		super.onStart();
		activity.showProgress(R.string.loading);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess()) {
			JSONObject object = getResponseData();
			// An empty response object returns silently. An empty or absent rows array also shows
			// the no_result toast.
			if (!ValueChecks.hasItems(object)) {
				return;
			}
			JSONArray array = object.optJSONArray("rows");
			if (!ValueChecks.hasItems(array)) {
				ToastUtils.showToast(activity.activity, R.string.no_result);
				return;
			}
			// Every row writes to the same views, so with several rows only the last one stays
			// visible.
			for (int i = 0; i < array.length(); i++) {
				// optString gives a default text for an absent key instead of throwing, so one
				// missing field does not stop the other views from being set.
				object = array.optJSONObject(i);
				activity.courseNoView
						.setText(object.optString("Comment_courseNo"));
				activity.courseNameView
						.setText(object.optString("Comment_courseName"));
				activity.teaNoView.setText(object
						.optString("Comment_teacherNo"));
				activity.teaNameView.setText(object
						.optString("Comment_teacherName"));
				activity.totalView.setText(object.optString("Comment_total"));
				activity.averageView
						.setText(object.optString("Comment_average"));
				activity.deviationView.setText(object
						.optString("Comment_deviation"));
				activity.levelView.setText(object.optString("Comment_level"));
				activity.highestView.setText(object
						.optString("Comment_highest"));
				activity.lowestView.setText(object.optString("Comment_lowest"));
			}
		}
	}
}
