/*
 * Parses the comprehensive-score reply into ComprehensiveScoreActivity. A loading indicator is
 * shown at start and hidden at finish. When the base class accepts the reply, each entry of rows
 * becomes a ComprehensiveEduScoreData in a fresh list that replaces the adapter's items. An empty
 * rows array gives a no-data toast instead.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ComprehensiveEduScoreData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ComprehensiveScoreResponseHandler extends JsonResponseHandler {
	
	final ComprehensiveScoreActivity activity;
	
	ComprehensiveScoreResponseHandler(ComprehensiveScoreActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onRelogin() {
		// Re-login goes back to the activity without parsing.
		activity.redirectToLogin();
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

		// The indicator is hidden before super.onFinish here, and in onStart it is shown before
		// super.onStart, the reverse of the order the other handlers use.
		activity.hideProgress();
		
		super.onFinish();
	}
	
	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		
		activity.showProgress(R.string.loading);
		
		super.onStart();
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
					// Each successful reply gets a new list, so rows never pile up across
					// requests.
					activity.scores = new ArrayList<ComprehensiveEduScoreData>();
					for (int i = 0; i < rowsData.length(); i++) {
						ComprehensiveEduScoreData score = new ComprehensiveEduScoreData();
						JSONObject scoreItem = rowsData.optJSONObject(i);
						
						score.setYear(scoreItem.optString("Score_year"));
						score.setTerm(scoreItem.optString("Score_term"));
						score.setCourseName(scoreItem.optString("Score_courseName"));
						// The JSON keys and setter names do not line up one to one: Score_teacher
						// fills teaName, Score_type fills courseType, Score_admissionType fills
						// enterType and Score_level fills score.
						score.setTeaName(scoreItem.optString("Score_teacher"));
						score.setCourseType(scoreItem.optString("Score_type"));
						score.setEnterType(scoreItem.optString("Score_admissionType"));
						score.setUserName(scoreItem.optString("Score_userName"));
						score.setName(scoreItem.optString("Score_name"));
						score.setScore(scoreItem.optString("Score_level"));
						activity.scores.add(score);
					}
					
					activity.adapter.replaceItems(activity.scores);
				}else{
					// This toast appears only for an empty rows array inside a non-empty reply; a
					// reply whose responseData has no items shows nothing.
					ToastUtils.showToast(activity.activity, R.string.null_datas);
				}
			}
		}
	}
}
