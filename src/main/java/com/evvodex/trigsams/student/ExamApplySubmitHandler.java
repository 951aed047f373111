/*
 * Handles the reply to an exam application. The progress shows applying at start. On success its
 * message becomes apply_success, and ExamApplyFinishRunnable closes the screen one second later.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.os.Handler;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.evvodex.trigsams.R;

import org.apache.http.Header;

final class ExamApplySubmitHandler extends JsonResponseHandler {

	ExamApplySubmitHandler(ExamApplyDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	final ExamApplyDetailActivity activity;

	@Override
	public final void onRelogin() {
		// Relogin is left to the activity.
		activity.redirectToLogin();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "examApply", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "examApply", "onFinish");
		super.onFinish();
		// On success the progress stays up, showing the success message, until the delayed
		// runnable hides it.
		if (!isSuccess()) {
			activity.hideProgress();
		}
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "examApply", "onStart");
		super.onStart();
		activity.showProgress(R.string.applying);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "examApply", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess()) {
			activity.updateProgress(R.string.apply_success);
			// The delay is 1000 ms. The runnable holds this handler so it can reach the activity.
			new Handler().postDelayed(new ExamApplyFinishRunnable(this), 1000L);
		}
	}
}
