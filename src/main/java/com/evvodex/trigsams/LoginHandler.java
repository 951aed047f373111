/*
 * Handles the login reply in two stages. onSuccess keeps the Security_html and role from the rows
 * of the response. onFinish, which runs after success or failure, decides the outcome from them. A
 * page containing listLeft.do counts as a login: the user id and a student or teacher role are
 * stored in user preferences, and the screen closes a second later through LoginSuccessRunnable.
 * Anything else clears the captcha, progress and cookies, then toasts the text of the element with
 * id error.
 */
package com.evvodex.trigsams;

import android.content.Context;
import android.os.Handler;

import com.developer.config.Scope;
import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

final class LoginHandler extends JsonResponseHandler {

	/**
	 * Both start empty, so a failed request or an empty reply reaches onFinish as a failed login.
	 */
	private String securityHtml = "";
	private String role = "";

	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity, Context context) {
		super(context);
		this.activity = loginActivity;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBytes, final Throwable error) {
		LogUtils.logInfo(TAG, "doClick", "onFailure:" + statusCode);
		super.onFailure(statusCode, headers, responseBytes, error);
		error.printStackTrace();
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "doClick", "onFinish");
		super.onFinish();
		if (securityHtml.contains("listLeft.do")) {
			activity.updateProgress(R.string.login_success);
			PreferenceStore.putString(Scope.User, activity.activity,
					"cur_user_id", activity.username);
			// Roles other than student or teacher store nothing, leaving any earlier cur_user_role
			// value in place.
			if ("student".equals(role)) {
				PreferenceStore.putString(Scope.User,
						activity.activity, "cur_user_role", "student");
			} else if ("teacher".equals(role)) {
				PreferenceStore.putString(Scope.User,
						activity.activity, "cur_user_role", "teacher");
			}
			// The one second delay keeps the success message on screen before LoginSuccessRunnable
			// hides it and finishes the activity; new Handler() binds to the calling thread's
			// looper.
			new Handler().postDelayed(new LoginSuccessRunnable(this), 1000);

		} else {
			activity.captchaEdit.setText("");
			activity.hideProgress();
			activity.clearCookie();
			String result = "";
			Document doc = Jsoup.parse(securityHtml);
			Element element = null;
			if (doc != null) {
				element = doc.getElementById("error");
			}
			// Without an error element the toast shows an empty string.
			if (element != null) {
				result = element.text();
			}
			ToastUtils.showToast(activity.activity, result);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.logInfo(TAG, "doClick", "onStart");
		activity.showProgress(R.string.logining);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBytes) {
		super.onSuccess(statusCode, headers, responseBytes);
		if (!isSuccess()) {
			return;
		}
		JSONObject data = getResponseData();
		if (!ValueChecks.hasItems(data)) {
			return;
		}
		JSONArray result = data.optJSONArray("rows");
		if (!ValueChecks.hasItems(result)) {
			return;
		}
		// Each row overwrites both fields, so only the last row decides the outcome.
		for (int i = 0; i < result.length(); i++) {
			JSONObject object = result.optJSONObject(i);
			securityHtml = object.optString("Security_html");
			role = object.optString("role");
		}

	}

}
