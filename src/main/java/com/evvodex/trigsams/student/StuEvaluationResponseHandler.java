/*
 * Parses the teacher-evaluation list reply into StuEvaluationActivity. A loading indicator is
 * shown at start and hidden at finish. When the base class accepts the reply and rows has items,
 * each row becomes an EvaluationListData in a fresh list, and that list replaces the adapter's
 * items. An empty or missing rows array changes nothing and shows no message.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.EvaluationListData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class StuEvaluationResponseHandler extends JsonResponseHandler {
	
	final StuEvaluationActivity activity;
	
	StuEvaluationResponseHandler(StuEvaluationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onRelogin() {
		
		// When the session must be re-established, the activity sends the user to the login page,
		// after which it loads again, rather than this handler retrying itself.
		activity.redirectToLogin();
		
		// The log line is written only after redirectToLogin has returned.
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
		
		// Only the indicator is hidden, with no result step, so after a failure the list keeps
		// whatever it showed before.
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
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		
		super.onSuccess(statusCode, headers, responseBody);
		
		if (isSuccess()) {
			//解析json返回结果
			JSONObject responseData = getResponseData();

			if (ValueChecks.hasItems(responseData)) {
				JSONArray rowsData = responseData.optJSONArray("rows");
				
				if (ValueChecks.hasItems(rowsData)) {

					// A new list replaces evaluationList on each successful reply, so earlier rows
					// are not kept.
					activity.evaluationList = new ArrayList<EvaluationListData>();
					
					for (int i = 0; i < rowsData.length(); i++) {
						EvaluationListData evaList = new EvaluationListData();
						JSONObject objectItem = rowsData.optJSONObject(i);
						
						// The photo URL and the photo value are separate columns feeding iconUrl
						// and teaIcon respectively.
						evaList.setIconUrl(objectItem.optString("Comment_teacherPhotoUrl"));
						evaList.setTeaIcon(objectItem.optString("Comment_teacherPhoto"));
						evaList.setTeaName(objectItem.optString("Comment_teacher"));
						evaList.setCourseNo(objectItem.optString("Comment_courseNo"));
						evaList.setCourseName(objectItem.optString("Comment_courseName"));
						evaList.setStatus(objectItem.optString("Comment_status"));
						evaList.setEvaUrl(objectItem.optString("Comment_evaUrl"));
						// Several keys feed setters with unrelated names: Comment_sub to queWay,
						// Comment_result to queNo, Comment_id to queType and Comment_cid to
						// queCourseNo; keep these pairs intact when editing.
						evaList.setQueWay(objectItem.optString("Comment_sub"));
						evaList.setQueNo(objectItem.optString("Comment_result"));
						evaList.setQueType(objectItem.optString("Comment_id"));
						evaList.setEvaResultUrl(objectItem.optString("Comment_resultUrl"));
						evaList.setQueMode(objectItem.optString("Comment_mode"));
						evaList.setQueCourseNo(objectItem.optString("Comment_cid"));
						evaList.setQueYear(objectItem.optString("Comment_year"));
						evaList.setQueTerm(objectItem.optString("Comment_term"));
						evaList.setUsId(objectItem.optString("Comment_usid"));
						activity.evaluationList.add(evaList);
					}
					
					// The adapter receives the list only after all rows are parsed.
					activity.adapter.replaceItems(activity.evaluationList);
					
				}
			}
		}
	}
}
