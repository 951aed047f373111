/*
 * Runs a paged school-wide timetable search and lists its results. onAttach sets the adapter, the
 * pack number and the URL; fillRequest fills the request from the page state and from search
 * criteria carried as extras in the host activity's intent; parseItems maps each entry of the
 * reply's "rows" array into a ScheduleQueryData. Tapping a row opens ScheduleByTimeDetailActivity
 * with that item under "request_data".
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.fragments.HeaderViewType;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.ScheduleByTimeDetailActivity;
import com.evvodex.trigsams.adapter.AllScheduleQueryAdapter;
import com.evvodex.trigsams.entity.ScheduleQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程安排查询结果列表--> 全校课表
 * 
 */
public class AllScheduleListFragment extends
		DefaultRefreshPageFragment<ScheduleQueryData> {

	@Override
	public final int getTitleResId() {
		return R.string.schedule_query_list;
	}

	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public final List<ScheduleQueryData> parseItems(final JSONObject response,
			final boolean loadingMore) {

		// Stays null when the response or its "rows" array has no items, so an empty reply gives
		// null rather than an empty list.
		List<ScheduleQueryData> list = null;

		if (ValueChecks.hasItems(response)) {
			// 安排列表
			final JSONArray array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(array)) {
				list = new ArrayList<ScheduleQueryData>();
				for (int i = 0; i < array.length(); i++) {
					ScheduleQueryData data = new ScheduleQueryData();
					final JSONObject object = array.optJSONObject(i);

					// optString falls back to an empty string for a missing key, so a partial row
					// still yields an item with blank fields instead of skipping it.
					data.setCourseNo(object
							.optString("Course_courseNo"));

					data.setCourseName(object
							.optString("Course_courseName"));

					data.setCourseSerial(object
							.optString("Course_courseSerial"));

					data.setCredit(object
							.optString("Course_courseCredits"));

					data.setDept(object
							.optString("Course_department"));

					data.setTeaNo(object
							.optString("Course_courseTeacherNo"));

					data.setTeaName(object
							.optString("Course_courseTeacher"));

					data.setMergeClass(object
							.optString("Course_mergeClass"));

					data.setCount(object
							.optString("Course_studentTotal"));

					data.setWeeks(object
							.optString("Course_courseWeeks"));

					data.setDay(object
							.optString("Course_courseDay"));

					data.setSection(object
							.optString("Course_section"));

					data.setRoomName(object
							.optString("Course_classroom"));

					data.setCampus(object
							.optString("Course_schZone"));
					// One item per array entry, kept in the server's order.
					list.add(data);
				}
			}
		}
		return list;
	}

	/**
	 * Page size and index come from getPageState, so moving to a later page changes only
	 * pagingPage; the filters are read again from the intent each call, and a null extra drops
	 * that key from the JSON object.
	 */
	@Override
	public final void fillRequest(final JSONObject params)
			throws JSONException {
		// 每页显示多少条
		params.put("pagingNumberPer", getPageState().getPageSize());

		// 现在是第几页
		params.put("pagingPage",
				getPageState().getPageIndex());

		// 课程名称
		params.put(
				"Course_name",
				getActivity().getIntent().getStringExtra(
						"courseName"));

		// 班级名称
		params.put(
				"Class_name",
				getActivity().getIntent().getStringExtra(
						"className"));

		// 教师名称
		params.put(
				"Teacher_name",
				getActivity().getIntent().getStringExtra(
						"teacherName"));

		// 教室名称
		params.put(
				"Classroom_name",
				getActivity().getIntent().getStringExtra(
						"classroomName"));

		// 显示方式
		params.put("show_result_type",
				"web");

		// 显示类型
		params.put("showType",
				getActivity().getIntent().getStringExtra("type"));
		//　排序的字段
		params.put("sortColumn",
				activity.getIntent().getStringExtra("sort"));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The adapter is built here because getActivity() gives a context only once the fragment
		// is attached.
		adapter = new AllScheduleQueryAdapter(getActivity());
		// Pack number and URL pick the server endpoint for this search; each list fragment sets
		// its own pair the same way.
		pageInfo.setPackNo("900323");
		pageInfo.setUrl("http://203.0.113.10:8080/school-update/appLife_simpleSeacherTimetable.t");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is taken from the parent's adapter by position and sent whole to the detail
		// screen, which requires ScheduleQueryData to be Serializable or Parcelable for putExtra.
		ScheduleQueryData item = (ScheduleQueryData) parent.getAdapter().getItem(position);
        startActivity(new Intent(activity, ScheduleByTimeDetailActivity.class).putExtra("request_data", item));
	}
}
