/*
 * Parses the weekly timetable reply into StuScheduleListActivity. A loading indicator is shown at
 * start and hidden at finish. When the reply is accepted, each rows1 row adds one entry to every
 * schedule type's list. The pager adapter is then told its data changed, and each fragment
 * receives the type at its own position.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.StuScheduleData;
import com.evvodex.trigsams.entity.StuScheduleDetailData;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class StuScheduleListResponseHandler extends JsonResponseHandler {
	
	final StuScheduleListActivity activity;
	
	StuScheduleListResponseHandler(StuScheduleListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onRelogin() {
		
		// The activity handles re-login; the log entry follows the redirect call.
		activity.redirectToLogin();
		
		LogUtils.logInfo(TAG, "accessNetWork", "onCookieFail");
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		
		super.onFinish();
		
		activity.hideProgress();
	}
	
	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		
		super.onStart();
		
		activity.showProgress(R.string.loading);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		
		super.onSuccess(statusCode, headers, responseBody);
		
		if (isSuccess()) {
			//解析json返回结果
			JSONObject responseData = getResponseData();

			if (ValueChecks.hasItems(responseData)) {
				// Only rows1 is read; other arrays in the reply are passed over.
				JSONArray rowsData = responseData.optJSONArray("rows1");
				
				if (ValueChecks.hasItems(rowsData)) {
					for (int i = 0; i < rowsData.length(); i++) {
						JSONObject object = rowsData.optJSONObject(i);
						
						String className = object.optString("Curriculum_className");
						String serial = object.optString("Curriculum_serial");
						String time = object.optString("Curriculum_time");
						// Each row yields one entry in every type's list: className, serial and
						// time are shared, and the entry's own text comes from the key that
						// getDayKey names. With 5 rows and 7 types, each list gains 5 entries, 35
						// in all.
						for (StuScheduleData data : activity.scheduleTypes) {
							String day = object.optString(data.getDayKey());
							// The lists are appended to and never cleared here, so a second
							// successful reply adds its rows after the first.
							data.getList().add(new StuScheduleDetailData(className, serial, time, day));
						}
					}
					
					//手动刷新数据
					activity.pagerAdapter.notifyDataSetChanged();
					
					// Fragments and scheduleTypes are matched by index, so fragment i shows type
					// i, and fragments must not outnumber scheduleTypes.
					for (int i = 0; i < activity.fragments.size(); i++) {
						activity.fragments.get(i).updateData(activity.scheduleTypes.get(i));
					}
					
				}
			}else{
				// This toast appears only when responseData itself has no items; an empty rows1 in
				// a non-empty reply shows nothing.
				ToastUtils.showToast(activity.activity, R.string.null_datas);
			}
		}
	}
}
