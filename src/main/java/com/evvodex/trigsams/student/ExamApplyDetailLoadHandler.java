/*
 * Loads one exam application's details and writes them into the activity's text views. onStart
 * shows a loading progress, onFinish hides it, and onRelogin defers to the activity.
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

final class ExamApplyDetailLoadHandler extends JsonResponseHandler {

	ExamApplyDetailLoadHandler(ExamApplyDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	final ExamApplyDetailActivity activity;

	@Override
	public final void onRelogin() {
		// Called from the base handler's relogin path.
		activity.redirectToLogin();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		// Failures are only logged before the base class handles them.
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
		JSONObject object;
		JSONArray array;
		if (isSuccess()) {
			object = getResponseData();
			// An empty response object shows the null_datas toast. An empty or absent rows array
			// leaves the views unchanged without a toast.
			if (ValueChecks.hasItems(object)) {
				array = object.optJSONArray("rows");
				if (ValueChecks.hasItems(array)) {
					// Every row writes to the same views, so with several rows only the last one
					// stays visible.
					for (int i = 0; i < array.length(); i++) {
						object = array.optJSONObject(i);
						// optString gives a default text for an absent key instead of throwing, so
						// one missing field does not stop the rest.
						activity.nameView
								.setText(object.optString("Exam_name"));
						activity.timeView
								.setText(object.optString("Exam_time"));
						activity.deptView
								.setText(object.optString("Stu_dept"));
						activity.majorView.setText(object
								.optString("Stu_major"));
						activity.gradeView.setText(object
								.optString("Stu_grade"));
						activity.typeView.setText(object.optString("Stu_type"));
						activity.applyTimeView.setText(object
								.optString("Apply_time"));
						activity.conditionsView.setText(object
								.optString("Apply_conditions"));
						activity.descView.setText(object.optString("Exam_desc"));
					}
				}
			} else {
				ToastUtils.showToast(activity.activity, R.string.null_datas);
			}
		}
	}
}
