/*
 * Handles the reply to a feedback post made by FeedbackSubmitClickListener, reaching the screen
 * through that listener. onStart opens a sending dialog. A success from the base class schedules
 * FeedbackSubmitSuccessRunnable one second later to close it. Any other outcome closes the dialog
 * in onFinish and clears the input at once. A relogin signal redirects to the login screen.
 */
package com.evvodex.trigsams;

import android.content.Context;
import android.os.Handler;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;

import org.apache.http.Header;

final class FeedbackSubmitResponseHandler extends JsonResponseHandler {
	
	final FeedbackSubmitClickListener listener;

	FeedbackSubmitResponseHandler(FeedbackSubmitClickListener listener,
			Context context) {
		super(context);
		this.listener = listener;
	}

	@Override
	public final void onRelogin() {
		listener.activity.redirectToLogin();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "doClick", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "doClick", "onFinish");
		super.onFinish();
		// On success the dialog stays open here, so the delayed runnable is what closes it.
		if (!isSuccess()) {
			listener.activity.hideProgress();
			listener.activity.contentEdit.setText("");
		}
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "doClick", "onStart");
		super.onStart();
		listener.activity.showProgress(R.string.sending);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "doClick", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess()) {
			new Handler().postDelayed(new FeedbackSubmitSuccessRunnable(this),
					1000);
		}
	}
}
