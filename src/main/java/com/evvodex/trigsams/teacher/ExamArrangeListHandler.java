/*
 * Drives the exam arrangement list request. onStart shows a loading dialog, onSuccess maps each
 * "rows" entry to a TeaExamArrangeData and gives the new list to the activity's adapter, and
 * onFinish schedules ExamArrangeRefreshTask to hide the dialog a second later. onRelogin redirects
 * to the login screen.
 */
package com.evvodex.trigsams.teacher;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaExamArrangeData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ExamArrangeListHandler extends JsonResponseHandler {

	/**
	 * Shared with ExamArrangeRefreshTask, which reaches the activity through this field to hide
	 * its progress dialog.
	 */
	final TeaExamArrangeListActivity activity;

	ExamArrangeListHandler(TeaExamArrangeListActivity activity, Context context) {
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
		// The 1000 ms delay keeps the dialog visible for one more second after the request
		// finishes; the Handler binds to the Looper of the thread calling onFinish.
		new Handler().postDelayed(new ExamArrangeRefreshTask(this), 1000);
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
		// The base handling runs first, before isSuccess() and getResponseData() are read.
		super.onSuccess(statusCode, headers, json);
		if (isSuccess()) {
			//请求成功的处理
			JSONObject obj = getResponseData();
			if(ValueChecks.hasItems(obj)){
				JSONArray array = obj.optJSONArray("rows");
				if(ValueChecks.hasItems(array)){
					// The list is replaced rather than cleared, so replaceItems receives only this
					// response's rows. "Exam_location" fills the exam class field, and absent keys
					// give "" or 0.
					activity.examList = new ArrayList<TeaExamArrangeData>();
					for(int index = 0; index < array.length(); index++){
						TeaExamArrangeData data = new TeaExamArrangeData();
						obj = array.optJSONObject(index);
						data.setCourseNo(obj.optString("Exam_courseNo"));
						data.setCourseName(obj.optString("Exam_courseName"));
						data.setExamTime(obj.optString("Exam_time"));
						data.setExamClass(obj.optString("Exam_location"));
						data.setTeacher(obj.optString("Exam_teacher"));
						data.setExamCount(obj.optInt("Exam_stuNumber"));
						data.setAnotherName(obj.optString("Exam_alias"));
						data.setClasses(obj.optString("Exam_classes"));
						data.setCourseSerial(obj.optString("Exam_courseSerial"));
						activity.examList.add(data);
					}
					activity.adapter.replaceItems(activity.examList);
				} else {
					// No rows leaves the adapter unchanged and reveals the empty-state layout.
					activity.nullLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
