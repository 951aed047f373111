/*
 * Runs the login page: on creation it fetches a captcha image, and a tap on that image goes to
 * CaptchaClickListener. The login button checks that name, password and captcha are all filled in,
 * then posts them as one request packet and splits the answer across LoginHandler,
 * LoginResponseHandler and LoginFailureHandler. The session cookies that an answer's head carries
 * are written into the PersistentCookieStore under the server's host, so later requests go out in
 * that session. clearCookie empties that same store.
 */
package com.evvodex.trigsams;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录(教务系统)：验证码、用户名、密码，登录成功后以结果码2000关闭。
 */
public class LoginActivity extends DefaultFragmentActivity {

	/**
	 * Base of every request made here; its host also becomes the domain of the cookies that
	 * applyHead stores.
	 */
	static final String LOGIN_URL = "http://203.0.113.10:8080/TrigSAMS-update/";

	ImageView captchaImage;
	EditText captchaEdit;
	/**
	 * Holds the trimmed user name of the latest attempt; it is set before the blank check, so it
	 * keeps that value even when the attempt stops there.
	 */
	String username;
	private EditText usernameEdit;
	private EditText passwordEdit;

	/**
	 * Asks the server for a new captcha image.
	 */
	static void refreshCaptcha(LoginActivity activity) {
		RequestParams params = new RequestParams();
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(activity, "900001", null));
		HttpHelper.post(activity, LOGIN_URL + "appUser_getCaptcha.t", params,
				new LoginCaptchaHandler(activity, activity));
	}

	/**
	 * Keeps the session cookies that the answer's head carries, so the next request belongs to
	 * that session.
	 */
	static void applyHead(LoginActivity activity, JSONObject head) {
		// A null head yields a null array here, so head itself is never dereferenced when it is
		// missing.
		JSONArray cookies = (head == null) ? null : head.optJSONArray("cookie");
		if (ValueChecks.hasItems(cookies)) {
			// Cookies added to a PersistentCookieStore are kept on the device, so they outlast
			// this activity.
			PersistentCookieStore cookieStore = new PersistentCookieStore(activity);
			for (int i = 0; i < cookies.length(); i++) {
				JSONObject cookie = cookies.optJSONObject(i);
				// Only name and value are read from each JSON entry; optString turns an absent key
				// into an empty string.
				BasicClientCookie sessionCookie = new BasicClientCookie(cookie.optString("name"),
						cookie.optString("value"));
				// The domain is the host of LOGIN_URL and the path is "/", so the cookie matches
				// every path on that host, not only the login pages.
				sessionCookie.setDomain(Uri.parse(LOGIN_URL).getHost());
				sessionCookie.setPath("/");
				cookieStore.addCookie(sessionCookie);
			}
		}
	}

	/**
	 * Takes the session that a login answer's head carries.
	 */
	static void handleLoginResult(LoginActivity activity, JSONObject head) {
		applyHead(activity, head);
	}

	/**
	 * Ends the login request's progress.
	 */
	static void onLoginFinished(LoginActivity activity) {
		activity.hideProgress();
	}

	/**
	 * Drops the stored cookies, so the next attempt starts a new session.
	 */
	final void clearCookie() {
		// Clearing drops every cookie in the store, including the ones applyHead added.
		new PersistentCookieStore(activity).clear();
	}

	public void doClick(View view) {
		// Only the login button is handled; any other view routed here does nothing.
		if (view.getId() == R.id.btn_login) {
			// Name and captcha are trimmed, but the password is sent exactly as typed, so leading
			// or trailing spaces stay part of it.
			username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			String captcha = captchaEdit.getText().toString().trim();
			// Any blank field stops the attempt with a toast before anything is sent.
			if (ValueChecks.isBlank(username) || ValueChecks.isBlank(password)
					|| ValueChecks.isBlank(captcha)) {
				ToastUtils.showToast(activity, R.string.login_input_empty);
				return;
			}
			JSONObject data = new JSONObject();
			try {
				data.put("username", username);
				data.put("password", password);
				data.put("captcha", captcha);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			// The three fields travel as one JSON string inside the packet.
			params.put("requestData", RequestPacketBuilder.buildRequestPacket(activity, "900003", data.toString()));
			HttpHelper.post(activity, LOGIN_URL + "appUser_login.t", params, new AsyncHttpResponseHandler() {
				// The answer is judged by LoginHandler; LoginResponseHandler keeps its session and then
				// draws a new captcha; LoginFailureHandler takes a failed request.
				final LoginHandler result = new LoginHandler(LoginActivity.this, activity);
				final LoginResponseHandler response = new LoginResponseHandler(LoginActivity.this, activity);
				final LoginFailureHandler failure = new LoginFailureHandler(LoginActivity.this, activity);

				@Override
				public void onStart() {
					result.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// LoginHandler sees each successful answer before LoginResponseHandler does.
					result.onSuccess(statusCode, headers, responseBody);
					response.onSuccess(statusCode, headers, responseBody);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// The failure handler's finish step runs here, right after its failure step,
					// because onFinish below calls only result and response.
					failure.onFailure(statusCode, headers, responseBody, error);
					failure.onFinish();
				}

				@Override
				public void onFinish() {
					// Runs after success and after failure alike, so both handlers end their work
					// however the request ended.
					result.onFinish();
					response.onFinish();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActivityUtils.showTitleRes(activity, true, R.string.login);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		captchaEdit = (EditText) findViewById(R.id.et_captcha);
		captchaImage = (ImageView) findViewById(R.id.iv_captcha);
		captchaImage.setOnClickListener(new CaptchaClickListener(this));
		// The first captcha is requested as soon as the views are bound, so the image fills in
		// without a tap.
		refreshCaptcha(this);
	}
}
