/*
 * Fetches the current academic year and term for StuScheduleActivity and builds its term list. A
 * loading indicator is shown at start and hidden at finish. On an accepted reply with rows, it
 * stores current_year and current_term as endYear and endTerm, then calls buildTermList and wraps
 * termList in a new TermAdapter for the list view. An empty rows array gives a toast instead.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TermAdapter;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class StuScheduleTermResponseHandler extends JsonResponseHandler {

	final StuScheduleActivity activity;
	
	StuScheduleTermResponseHandler(StuScheduleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onRelogin() {
		// Re-login is handed to the activity.
		activity.redirectToLogin();
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		LogUtils.logInfo(TAG, "getCurrentTime", "onFailure");
		
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "getCurrentTime", "onFinish");
		
		super.onFinish();
		
		activity.hideProgress();
	}
	
	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "getCurrentTime", "onStart");
		
		super.onStart();
		
		activity.showProgress(R.string.loading);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "getCurrentTime", "onSuccess");
		
		super.onSuccess(statusCode, headers, responseBody);
		/**
		 * 先查获取当前的学年和学期
		 */
		if (isSuccess()) {
			//解析json返回结果
			JSONObject responseData = getResponseData();
			
			if (ValueChecks.hasItems(responseData)) {
				JSONArray rowsData = responseData.optJSONArray("rows");
	
				if (ValueChecks.hasItems(rowsData)) {
					// Each row overwrites endYear and endTerm, so with several rows the last one
					// wins.
					for (int i = 0; i < rowsData.length(); i++) {
						JSONObject object = rowsData.optJSONObject(i);
						activity.endYear = object.optString("current_year");
						activity.endTerm = object.optString("current_term");
					}
					
					// buildTermList must run after endYear and endTerm are set, and the adapter is
					// created afterwards around the resulting termList, which the item click
					// listener indexes by tapped position.
					activity.buildTermList();
					activity.adapter = new TermAdapter(activity.activity, activity.termList);
					activity.listView.setAdapter(activity.adapter);
				}else{
					// With an empty rows array no term list is built and no adapter is set; only
					// this toast reports it.
					ToastUtils.showToast(activity.activity, R.string.cannot_get_current);
				}
			}
		}
	}
}
