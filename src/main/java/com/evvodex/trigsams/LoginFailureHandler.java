/*
 * Response handler for a login-related request that only logs its progress. Whenever onFinish
 * runs, it hands control back to LoginActivity.onLoginFinished. Success bodies are left to the
 * base class. Failures are logged with their status code, and their stack trace is printed.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;

import org.apache.http.Header;

final class LoginFailureHandler extends JsonResponseHandler {

	final LoginActivity activity;
	
	LoginFailureHandler(LoginActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "doClick", "onFailure:" + statusCode);
		super.onFailure(statusCode, headers, responseBody, error);
		error.printStackTrace();
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "doClick", "onFinish");
		super.onFinish();
		LoginActivity.onLoginFinished(activity);
	}

	@Override
	public final void onStart() {
		super.onStart();
		LogUtils.logInfo(TAG, "doClick", "onStart");
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
	}
}
