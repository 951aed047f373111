/*
 * Parses a JSON answer made of status, head and data, keeping the data only for status code 10010
 * and toasting a message for any other code. Callers subclass it, let onSuccess run, then read
 * isSuccess, getResponseData and getHead. onRelogin is an empty hook run for codes 10050 and 10051
 * when the context is an Activity.
 */
package com.developer.util;

import android.app.Activity;
import android.content.Context;

import com.developer.StringIds;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseHandler extends AsyncHttpResponseHandler {
	public static final String TAG = JsonResponseHandler.class.getSimpleName();
	
	private Context context;
	
	private boolean success;
	
	private JSONObject responseData;
	
	private JSONObject head;
	
	@SuppressWarnings("unused")
	private JSONObject status;
	
	public JsonResponseHandler(Context context) {
		this.context = context;
		success = false;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		// Any HTTP failure only shows a toast with the status code filled into a format string.
		ToastUtils.showToast(context, String.format(context.getResources().getString(StringIds.REQUEST_FAILED_FORMAT), statusCode));
	}

	/**
	 * Success is true only when the code is 10010 and data is a JSON object; until onSuccess runs,
	 * it stays false.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
		// 解析返回数据
		this.responseData = parseResponse(context, responseData);
		
		// 设置success
		success = (this.responseData != null);
	}
	
	private JSONObject parseResponse(final Context ctx, byte[] responseData) {
		LogUtils.logInfo(TAG, "responseData", new String(responseData));
		
		JSONObject ret = null;
		try {
			JSONObject root = new JSONObject(new String(responseData, "UTF-8"));
			// A missing status object throws JSONException here, so the answer counts as failed.
			String code = root.getJSONObject("status").getString("code");
			String msg = root.getJSONObject("status").getString("message");
			// The head is saved for any parseable answer with a status, whatever its code.
			head = root.optJSONObject("head");
			status = root.optJSONObject("status");
			if ("10010".equals(code)) {
				ret = root.optJSONObject("data");
			} else if ("10050".equals(code)){
				ToastUtils.showToast(ctx, StringIds.RELOGIN_REQUIRED);
				if(ctx instanceof Activity) {
				  onRelogin();
			  }
		  } else if ("10051".equals(code)){
				ToastUtils.showToast(ctx, msg);
				if(ctx instanceof Activity) {
				  onRelogin();
			  }
			} else {
				ToastUtils.showToast(ctx, msg + String.format(ctx.getResources().getString(StringIds.ERROR_CODE_FORMAT), code));
			}
		}catch(UnsupportedEncodingException uex) {
			uex.printStackTrace();
		}catch(JSONException jex) {
			jex.printStackTrace();
		}
		// Null for every non-10010 code, for missing or non-object data, and for unparseable text.
		return ret;
	}
	
	public void onRelogin(){}

	/**
	 * @return the success
	 */
	protected final boolean isSuccess() {
		return success;
	}
	
	/**
	 * @return the response
	 */
	protected final JSONObject getResponseData() {
		return responseData;
	}

  protected final JSONObject getHead() {
    return head;
  }
}
