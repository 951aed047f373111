/*
 * Loads the current teaching time for the classroom query screen. A loading dialog opens on start
 * and closes on finish. On success, each entry of the rows array is parsed into a fresh
 * InitSearchData on the activity, with week, day and section passed through
 * ScheduleQueryByTimeActivity helpers. The current-time label is then filled from the formatted
 * date and the raw texts. With no rows, a toast appears and freeButton and useButton are disabled.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.entity.InitSearchData;
import com.evvodex.trigsams.util.DateUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class SearchInitResponseHandler extends JsonResponseHandler {
	
	final ClassroomQueryActivity classroomActivity;
	
	SearchInitResponseHandler(ClassroomQueryActivity classroomActivity,
			Context context) {
		super(context);
		this.classroomActivity = classroomActivity;
	}

	@Override
	public final void onRelogin() {
		classroomActivity.redirectToLogin();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "getSearchInit", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(TAG, "getSearchInit", "onFinish");
		super.onFinish();
		classroomActivity.hideProgress();
	}

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "getSearchInit", "onStart");
		super.onStart();
		classroomActivity.showProgress(R.string.loading);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		LogUtils.logInfo(TAG, "getSearchInit", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess()) {
			final JSONObject resData = getResponseData();
			// When hasItems rejects resData, nothing on the screen changes: the buttons stay
			// enabled and the label keeps its text.
			if (ValueChecks.hasItems(resData)) {
				final JSONArray array = resData.optJSONArray("rows");
				if (ValueChecks.hasItems(array)) {
					for (int i = 0; i < array.length(); i++) {
						// A new object is created for each row and replaces the previous one, so
						// with several rows the activity ends up holding, and the label showing,
						// the final row.
						classroomActivity.searchData = new InitSearchData();
						final JSONObject item = array.optJSONObject(i);
						classroomActivity.searchData.setDatetime(item
								.optString("Course_datetime"));
						final String classroomWeek = ScheduleQueryByTimeActivity
								.extractDigits(item
										.optString("Course_week"));
						classroomActivity.searchData.setWeek(classroomWeek);
						final String classroomDay = ScheduleQueryByTimeActivity
								.chineseNumeralToDigit(item
										.optString("Course_day"));
						classroomActivity.searchData.setDay(classroomDay);// 星期
						final String classroomSection = ScheduleQueryByTimeActivity
								.extractDigits(item
										.optString("Course_section"));
						classroomActivity.searchData
								.setSection(classroomSection);
						// Four arguments go to the current_time format in this order: the
						// formatted datetime, then the unconverted week, day and section strings.
						classroomActivity.currentTimeText.setText(String
								.format(classroomActivity.activity
										.getText(R.string.current_time)
										.toString(),
										DateUtils
												.formatChineseDateTime(classroomActivity.searchData
														.getDatetime()),
										item.optString("Course_week"),
										item.optString("Course_day"),
										item.optString("Course_section")));
					}
				} else {
					ToastUtils.showToast(classroomActivity.activity, R.string.cannot_search_room);
					classroomActivity.freeButton.setEnabled(false);
					classroomActivity.useButton.setEnabled(false);
				}
			}
		}
	}
}
