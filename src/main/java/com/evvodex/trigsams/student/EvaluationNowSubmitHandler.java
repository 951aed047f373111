/*
 * Handles the server's reply to a submitted evaluation. A loading progress is shown in onStart and
 * hidden in onFinish, and a successful result shows a success toast and closes the screen.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.evvodex.trigsams.R;

import org.apache.http.Header;

final class EvaluationNowSubmitHandler extends JsonResponseHandler {

	EvaluationNowSubmitHandler(EvaluationNowActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	final EvaluationNowActivity activity;

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Failures are only logged here before the base class handles them.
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
		// isSuccess reflects the parsed reply, so a reply that arrives but reports failure leaves
		// the screen open.
		if (isSuccess()) {
			ToastUtils.showToast(activity.activity, R.string.submit_success);
			activity.activity.finish();
		}
	}
}
