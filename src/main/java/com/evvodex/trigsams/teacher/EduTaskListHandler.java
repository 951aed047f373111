/*
 * Handles the response to the teacher's education task list request. onStart shows a loading
 * dialog, onSuccess turns each JSON row into a TeaEduTaskData and hands the new list to the
 * activity's adapter, and onFinish hides the dialog one second later through EduTaskRefreshTask.
 * onRelogin sends the user to the login screen.
 */
package com.evvodex.trigsams.teacher;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaEduTaskData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class EduTaskListHandler extends JsonResponseHandler {
	/**
	 * The screen whose taskList, adapter, empty-state layout and progress dialog this handler
	 * updates; EduTaskRefreshTask reaches the activity through this field too.
	 */
	final TeaEduTaskListActivity activity;

	EduTaskListHandler(TeaEduTaskListActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	public void onRelogin() {
		activity.redirectToLogin();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] json, Throwable t) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		super.onFailure(statusCode, headers, json, t);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		super.onFinish();
		// Hides the progress dialog 1000 ms later, posted to the Looper of the thread that runs
		// onFinish.
		new Handler().postDelayed(new EduTaskRefreshTask(this), 1000);
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		super.onStart();
		activity.showProgress(R.string.loading);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] json) {
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		// The base handling runs first, because isSuccess() and getResponseData() are read right
		// after it.
		super.onSuccess(statusCode, headers, json);
		if (isSuccess()) {
			//请求成功的处理
			JSONObject obj = getResponseData();
			if(ValueChecks.hasItems(obj)){
				JSONArray array = obj.optJSONArray("rows");
				if(ValueChecks.hasItems(array)){
					// Each response gets a fresh list, so its rows replace earlier ones instead of
					// being appended; through optString and optInt, a missing string key becomes
					// "" and a missing int becomes 0.
					activity.taskList = new ArrayList<TeaEduTaskData>();
					for(int index = 0; index < array.length(); index++){
						TeaEduTaskData data = new TeaEduTaskData();
						obj = array.optJSONObject(index);
						data.setCourseNo(obj.optString("Task_courseNo"));
						data.setCourseName(obj.optString("Task_courseName"));
						data.setAnotherName(obj.optString("Task_alias"));
						data.setIsMaster(obj.optString("Task_isMaster"));
						data.setClassType(obj.optString("Task_classType"));
						data.setExamType(obj.optString("Task_examType"));
						data.setClassName(obj.optString("Task_class"));
						data.setStuCount(obj.optInt("Task_stuCount"));
						data.setRecord(obj.optInt("Task_record"));
						activity.taskList.add(data);
					}
					activity.adapter.replaceItems(activity.taskList);
				} else {
					// An empty or absent "rows" array shows the empty-state layout and leaves the
					// adapter's items as they were.
					activity.nullLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
