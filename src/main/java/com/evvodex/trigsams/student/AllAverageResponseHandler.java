/*
 * Parses the reply to the whole average-credit query into AllAverageActivity's fields. onStart
 * shows a loading indicator; onFinish shows the result view and hides the indicator after both
 * success and failure. When the base class's isSuccess accepts the reply, onSuccess turns each
 * rows1 entry into an AverageCreditData for the activity's courses list and adapter, and copies
 * rows2 into the activity's creditResult. The handler writes straight into the activity's fields,
 * so it works only with an AllAverageActivity instance.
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

final class AllAverageResponseHandler extends JsonResponseHandler {
	
	final AllAverageActivity activity;
	
	AllAverageResponseHandler(AllAverageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onRelogin() {
		// A session that must be logged in again goes back to the activity, and nothing is parsed.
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
		
		// This runs after both success and failure, so showResult may find an empty or unchanged
		// course list and creditResult.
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
		
		// When the base class rejects the reply, the list and creditResult keep their earlier
		// contents.
		if (isSuccess()) {
			//解析json返回结果
			JSONObject responseData = getResponseData();

			if (ValueChecks.hasItems(responseData)) {
				JSONArray rowsData = responseData.optJSONArray("rows1");
				
				if (ValueChecks.hasItems(rowsData)) {
					// The list is cleared only when rows1 has items, so an empty or missing rows1
					// leaves the previous courses on screen.
					activity.courses.clear();
					for (int i = 0; i < rowsData.length(); i++) {
						// activity.courseData holds the item being built; after the loop it points
						// at the last row's object, which is also in the list.
						activity.courseData = new AverageCreditData();
						JSONObject objectItem = rowsData.optJSONObject(i);

						// optString returns an empty string for a missing key, so absent columns
						// become empty fields rather than errors.
						activity.courseData.setStuNo(objectItem.optString("Score_stuNo"));
						activity.courseData.setCourseNo(objectItem.optString("Score_courseNo"));
						activity.courseData.setCourseName(objectItem.optString("Score_courseName"));
						activity.courseData.setTeaName(objectItem.optString("Score_teacherName"));
						activity.courseData.setYear(objectItem.optString("Score_year"));
						activity.courseData.setTerm(objectItem.optString("Score_term"));
						activity.courseData.setCourseType(objectItem.optString("Score_courseType"));
						activity.courseData.setScoreType(objectItem.optString("Score_type"));
						activity.courseData.setExamType(objectItem.optString("Score_examType"));
						activity.courseData.setOriginScore(objectItem.optString("Score_original"));
						activity.courseData.setCredit(objectItem.optString("Score_credit"));
						activity.courseData.setCs(objectItem.optString("Score_cs"));
						
						activity.courses.add(activity.courseData);
					}
					
					activity.adapter.replaceItems(activity.courses);
				}
				
				JSONArray resultRows = responseData.optJSONArray("rows2");
				if (ValueChecks.hasItems(resultRows)) {
					for (int i = 0; i < resultRows.length(); i++) {
						JSONObject resultRow = resultRows.optJSONObject(i);
						
						// Every rows2 entry writes into the same creditResult object, so with
						// several rows only the last row's values remain; creditResult must
						// already exist on the activity.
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
