/*
 * Parses the average-credit reply for AverageCreditActivity. It follows the same start, finish and
 * success steps as the all-average handler. A loading indicator is shown at start, and the result
 * view is shown and the indicator hidden at finish. On an accepted reply, rows1 entries become
 * AverageCreditData items in the activity's courses list and adapter, while rows2 fills the
 * activity's creditResult. The handler writes directly into the activity's fields.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AverageCreditData;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class AverageCreditResponseHandler extends JsonResponseHandler {
	
	final AverageCreditActivity activity;
	
	AverageCreditResponseHandler(AverageCreditActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onRelogin() {
		// Re-login is handed to the activity; no parsing takes place.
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
		
		super.onFinish();
		
		// This is reached after failures too, so the result view may show the earlier list and
		// creditResult.
		activity.showResult();
		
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
				JSONArray rowsData = responseData.optJSONArray("rows1");
				
				// Only a non-empty rows1 clears and refills courses; otherwise the old items stay
				// in the adapter.
				if (ValueChecks.hasItems(rowsData)) {
					activity.courses.clear();
					for (int i = 0; i < rowsData.length(); i++) {
						// activity.termInfo is reused as the row under construction and ends up
						// referring to the last parsed item.
						activity.termInfo = new AverageCreditData();
						JSONObject objectItem = rowsData.optJSONObject(i);

						// Missing keys give empty strings through optString, so each setter always
						// gets a non-null value.
						activity.termInfo.setStuNo(objectItem.optString("Score_stuNo"));
						activity.termInfo.setCourseNo(objectItem.optString("Score_courseNo"));
						activity.termInfo.setCourseName(objectItem.optString("Score_courseName"));
						activity.termInfo.setTeaName(objectItem.optString("Score_teacherName"));
						activity.termInfo.setYear(objectItem.optString("Score_year"));
						activity.termInfo.setTerm(objectItem.optString("Score_term"));
						activity.termInfo.setCourseType(objectItem.optString("Score_courseType"));
						activity.termInfo.setScoreType(objectItem.optString("Score_type"));
						activity.termInfo.setExamType(objectItem.optString("Score_examType"));
						activity.termInfo.setOriginScore(objectItem.optString("Score_original"));
						activity.termInfo.setCredit(objectItem.optString("Score_credit"));
						activity.termInfo.setCs(objectItem.optString("Score_cs"));
						
						activity.courses.add(activity.termInfo);
					}
					
					// Hands the rebuilt list to the adapter only after every row has been added.
					activity.adapter.replaceItems(activity.courses);
				}
				
				JSONArray resultRows = responseData.optJSONArray("rows2");
				if (ValueChecks.hasItems(resultRows)) {
					for (int i = 0; i < resultRows.length(); i++) {
						JSONObject resultRow = resultRows.optJSONObject(i);
						
						// Each rows2 row overwrites the same creditResult fields, so the last row
						// wins; the activity must have created creditResult beforehand.
						activity.creditResult.setStuNo(resultRow.optString("Avg_stuNo"));
						activity.creditResult.setStuName(resultRow.optString("Avg_stuName"));
						activity.creditResult.setMajor(resultRow.optString("Avg_major"));
						activity.creditResult.setClassName(resultRow.optString("Avg_class"));
						activity.creditResult.setSumerize(resultRow.optString("Avg_sumerize"));
						activity.creditResult.setCreditTotal(resultRow.optString("Avg_creditTotal"));
						activity.creditResult.setAverageCreidt(resultRow.optString("Avg_value"));
					}
				}
			}
		}
	}
}
