/*
 * Handles the login request's reply. When the base class reports success, the JSON head of the
 * response goes to LoginActivity.handleLoginResult. Failures are logged with their status code and
 * stack trace. onFinish always asks for a new captcha, so the next attempt uses a fresh one
 * whatever the outcome.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

final class LoginResponseHandler extends JsonResponseHandler {

	final LoginActivity activity;
	
	LoginResponseHandler(LoginActivity activity, Context context) {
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
		LoginActivity.refreshCaptcha(activity);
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
		if (isSuccess()) {
			final JSONObject head = getHead();
			LoginActivity.handleLoginResult(activity, head);
		}
	}
}
