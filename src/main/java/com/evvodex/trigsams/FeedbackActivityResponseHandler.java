/*
 * Tracks a feedback request sent from FeedbackActivity. It opens a sending dialog when the request
 * starts. On success it posts FeedbackActivitySuccessRunnable to run one second later, and that
 * runnable closes the dialog. For any result the base class does not count as success, onFinish
 * closes the dialog at once and clears the input. A relogin signal sends the user to the login
 * screen.
 */
package com.evvodex.trigsams;

import android.content.Context;
import android.os.Handler;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;

import org.apache.http.Header;

final class FeedbackActivityResponseHandler extends JsonResponseHandler {
	
	final FeedbackActivity activity;

	FeedbackActivityResponseHandler(FeedbackActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onRelogin() {
		activity.redirectToLogin();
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
		if (!isSuccess()) {
			activity.hideProgress();
			activity.contentEdit.setText("");
		}
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "doClick", "onStart");
		super.onStart();
		activity.showProgress(R.string.sending);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "doClick", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess()) {
			new Handler().postDelayed(
					new FeedbackActivitySuccessRunnable(this), 1000);
		}
	}
}
