/*
 * Loads one month of the school calendar and rebuilds the grid. onStart resets the activity's
 * shared fields. onSuccess fills the week labels from rows1, the day numbers from rows2 and the
 * named days from rows3. onFinish runs after success or failure: it fills gaps with defaults, maps
 * day ids to day names, and installs a new SchoolCalendarAdapter on the grid before showing the
 * year and month.
 */
package com.evvodex.trigsams;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.adapter.SchoolCalendarAdapter;
import com.evvodex.trigsams.entity.SchoolCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class SchoolCalendarHandler extends JsonResponseHandler {

	final SchoolCalendarActivity activity;

	SchoolCalendarHandler(SchoolCalendarActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
		activity.hideProgress();
		super.onFinish();
		// Built fresh each time, so names from an earlier month never carry over. A day id that is
		// not an integer makes parseInt throw.
		Map<Integer, String> dayNames = new HashMap<Integer, String>();
		if (activity.calendarList != null) {
			for (SchoolCalendar item : activity.calendarList) {
				// When a day id repeats, the last name put wins.
				dayNames.put(Integer.parseInt(item.getDayId()),
						item.getDayName());
			}
		}

		// Ensures no null label reaches the adapter.
		for (int i = 0; i < activity.rowLabels.length; i++) {
			if (activity.rowLabels[i] == null) {
				activity.rowLabels[i] = "";
			}
		}

		// When rows2 was absent, dayNumbers is still null from onStart, so an empty array is
		// passed instead.
		if (activity.dayNumbers == null) {
			activity.dayNumbers = new int[0];
		}

		activity.adapter = new SchoolCalendarAdapter(activity.activity,
				activity.getResources(), activity.year, activity.month,
				activity.day, activity.rowLabels, activity.dayNumbers, dayNames);
		activity.calendarGrid.setAdapter(activity.adapter);
		activity.showYearMonth(activity.monthView);
	}

	@Override
	public void onStart() {
		LogUtils.logInfo(TAG, "accessNetWork", "onStart");
		activity.showProgress(R.string.loading);
		super.onStart();
		// Six empty labels, one per grid row; onSuccess overwrites them by index from rows1.
		activity.rowLabels = new String[] { "", "", "", "", "", "" };
		// Cleared so a failed request leaves no data from the previous month for onFinish to show.
		activity.dayNumbers = null;
		activity.calendarList = null;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
		super.onSuccess(statusCode, headers, responseBody);
		if (!isSuccess()) {
			return;
		}
		JSONObject responseData = getResponseData();
		if (!ValueChecks.hasItems(responseData)) {
			return;
		}
		JSONArray rowsResult = responseData.optJSONArray("rows1");
		if (ValueChecks.hasItems(rowsResult)) {
			for (int i = 0; i < rowsResult.length(); i++) {
				JSONObject object = rowsResult.optJSONObject(i);
				activity.rowLabels[i] = object.optString("week_name");
			}
		}
		JSONArray rows2Result = responseData.optJSONArray("rows2");
		if (ValueChecks.hasItems(rows2Result)) {
			// Sized to rows2. optInt gives 0 for a missing or non-numeric date_name.
			activity.dayNumbers = new int[rows2Result.length()];
			for (int i = 0; i < rows2Result.length(); i++) {
				JSONObject object = rows2Result.optJSONObject(i);
				activity.dayNumbers[i] = object.optInt("date_name");
			}
		}
		JSONArray rows3Result = responseData.optJSONArray("rows3");
		if (ValueChecks.hasItems(rows3Result)) {
			// Created only when rows3 has items, otherwise it stays null and onFinish builds an
			// empty name map.
			activity.calendarList = new ArrayList<SchoolCalendar>();
			for (int i = 0; i < rows3Result.length(); i++) {
				SchoolCalendar entity = new SchoolCalendar();
				JSONObject object = rows3Result.optJSONObject(i);
				entity.setDayId(object.optString("day_id"));
				entity.setDayName(object.optString("day_name"));
				activity.calendarList.add(entity);
			}
		}
	}

}
