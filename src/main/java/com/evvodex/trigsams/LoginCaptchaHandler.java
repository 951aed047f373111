/*
 * Handles the JSON reply to a login captcha request. On success it passes the response head to
 * LoginActivity.applyHead, then decodes each row's Base64 "Captcha_img" into a Bitmap. That Bitmap
 * is set on the login screen's captcha image view. The start, finish and failure callbacks log
 * under the "doClick" tag and delegate to the superclass.
 */
package com.evvodex.trigsams;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.developer.util.ImageUtils;
import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录(教务系统)验证码JsonHandle
 */
final class LoginCaptchaHandler extends JsonResponseHandler {

	final LoginActivity loginActivity;

	LoginCaptchaHandler(LoginActivity loginActivity, Context context) {
		super(context);
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {

		LogUtils.logInfo(TAG, "doClick", "onFailure:" + statusCode);
		// Superclass failure handling runs before the stack trace is printed.
		super.onFailure(statusCode, headers, responseBody, error);
		error.printStackTrace();
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "doClick", "onFinish");
		super.onFinish();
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
		// isSuccess, getHead and getResponseData are read only after the superclass has handled
		// this response body.
		if (this.isSuccess()) {
			JSONObject head=getHead();
			LoginActivity.applyHead(loginActivity, head);

			JSONObject data = this.getResponseData();
			// A missing or empty data object, or an empty rows array, ends the handler after the
			// head is applied. The captcha image is then left unchanged.
			if (!ValueChecks.hasItems(data)) {
				return;
			}
			JSONArray rows = data.optJSONArray("rows");
			if (!ValueChecks.hasItems(rows)) {
				return;
			}
			// Every row writes to the same image view, so with several rows the last decoded
			// bitmap is the one left showing.
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				String captchaBase64 = row.optString("Captcha_img");
				byte[] imageBytes = Base64.decode(captchaBase64, Base64.DEFAULT);
				// BitmapFactory.decodeByteArray yields null when the bytes are not a decodable
				// image.
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

				ImageUtils.setBitmap(loginActivity.captchaImage, bitmap);
			}
		}		
	}
}
