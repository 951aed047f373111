/*
 * Handles the reply that sets up the time-based schedule query. Each row fills a new
 * InitSearchData on the activity: the date-time is copied as is, and week, day and section are
 * converted to digit strings. Each row also writes a current-time line built from the raw values.
 * An empty rows array disables both search buttons and toasts that the schedule cannot be
 * searched. Progress is shown in onStart and hidden in onFinish.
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

final class ScheduleInitHandler extends JsonResponseHandler {

	final ScheduleQueryByTimeActivity activity;

	ScheduleInitHandler(ScheduleQueryByTimeActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Overrides the base handler's relogin hook to send the user to the login screen.
	 */
	@Override
	public void onRelogin() {
		activity.redirectToLogin();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "getSearchInit", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "getSearchInit", "onFinish");
		super.onFinish();
		activity.hideProgress();
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "getSearchInit", "onStart");
		super.onStart();
		activity.showProgress(R.string.loading);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "getSearchInit", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (!isSuccess()) {
			return;
		}
		JSONObject data = getResponseData();
		// A missing or empty data object returns silently, unlike an empty rows array, so the
		// search buttons stay enabled.
		if (!ValueChecks.hasItems(data)) {
			return;
		}
		JSONArray result = data.optJSONArray("rows");
		if (!ValueChecks.hasItems(result)) {
			ToastUtils.showToast(activity.activity,
					R.string.cannot_search_schedule);
			activity.courseButton.setEnabled(false);
			activity.teaButton.setEnabled(false);
			return;
		}
		// A new InitSearchData is made per row, so after several rows the activity keeps only the
		// last row's values and text.
		for (int i = 0; i < result.length(); i++) {
			activity.initSearchData = new InitSearchData();
			JSONObject object = result.optJSONObject(i);

			activity.initSearchData.setDatetime(
			object.optString("Course_datetime"));

			String week = ScheduleQueryByTimeActivity.extractDigits(object
					.optString("Course_week"));
			activity.initSearchData.setWeek(week);

			// The day goes through a different converter from week and section, which both use
			// extractDigits.
			String day = ScheduleQueryByTimeActivity.chineseNumeralToDigit(object
					.optString("Course_day"));
			activity.initSearchData.setDay(day);

			String section = ScheduleQueryByTimeActivity.extractDigits(object
					.optString("Course_section"));
			activity.initSearchData.setSection(section);

			// Passes four arguments to the current_time format in this order: the formatted
			// date-time, then the raw week, day and section strings rather than the converted
			// digits.
			activity.currentTimeView.setText(String.format(activity.activity
					.getText(R.string.current_time).toString(), DateUtils
					.formatChineseDateTime(activity.initSearchData
							.getDatetime()), object.optString("Course_week"),
					object.optString("Course_day"),
					object.optString("Course_section")));
		}

	}
}
