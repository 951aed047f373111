/*
 * Paged list of timetable entries that match a time slot plus a keyword search. onAttach reads an
 * InitSearchData from the intent's "request_data" extra. fillRequest combines its day, week and
 * section with the keyword, display-type and sort extras and the paging fields. parseItems maps
 * "rows" to ScheduleQueryData, and tapping an item opens ScheduleByTimeDetailActivity.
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
import com.evvodex.trigsams.adapter.ScheduleQueryAdapter;
import com.evvodex.trigsams.entity.InitSearchData;
import com.evvodex.trigsams.entity.ScheduleQueryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按时间查找课程安排列表
 */
public class ScheduleByTimeListFragment extends DefaultRefreshPageFragment<ScheduleQueryData> {
	
	private InitSearchData searchData;
	
	@Override
	public final int getTitleResId() {
		return R.string.schedule_query_list;
	}
	
	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The launching intent must carry this extra; if it is absent, searchData stays null and
		// fillRequest throws NullPointerException.
		searchData = (InitSearchData) activity.getIntent().getSerializableExtra("request_data");
		adapter = new ScheduleQueryAdapter(getActivity());
		pageInfo.setPackNo("900303");
		pageInfo.setUrl("http://203.0.113.10:8080/campus-service/appLife_findTimetableByCourseArrange.t");
	}
	
	@Override
	public final void fillRequest(JSONObject data) throws JSONException {
		// The key "week" carries the day value, and "whichweek" carries the week value.
		data.put("week", searchData.getDay());
		data.put("whichweek", searchData.getWeek());
		data.put("section", searchData.getSection()); // 节数
		data.put("keyWord", getActivity().getIntent().getStringExtra("keyword")); // 关键词
		data.put("keyText", getActivity().getIntent().getStringExtra("keyvalues")); // 关键词内容
		data.put("showType", getActivity().getIntent().getStringExtra("type")); // 显示方式
		data.put("show_result_type", "web"); // 返回结果类型
		data.put("pagingNumberPer", getPageState().getPageSize()); // 每一页的数量
		data.put("pagingPage", getPageState().getPageIndex()); // 页码
		data.put("sortDirection", "0"); // 排序方式
		// If the "sort" extra is missing, put with null removes the key, so no sort column is
		// sent.
		data.put("sortColumn", activity.getIntent().getStringExtra("sort")); // 排序列
	}
	
	@Override
	public final List<ScheduleQueryData> parseItems(JSONObject response, boolean loadingMore) {
		if (ValueChecks.hasItems(response)) {
			JSONArray json_array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(json_array)) {
				List<ScheduleQueryData> data = new ArrayList<ScheduleQueryData>();
				for (int i = 0; i < json_array.length(); i++) {
					ScheduleQueryData detail = new ScheduleQueryData();
					JSONObject json_obj = json_array.optJSONObject(i);
					detail.setCourseNo(json_obj.optString("Course_courseNo"));
					detail.setCourseName(json_obj.optString("Course_courseName"));
					detail.setCourseSerial(json_obj.optString("Course_courseSerial"));
					detail.setCredit(json_obj.optString("Course_courseCredits"));
					detail.setDept(json_obj.optString("Course_department"));
					detail.setTeaNo(json_obj.optString("Course_courseTeacherNo"));
					detail.setTeaName(json_obj.optString("Course_courseTeacher"));
					detail.setMergeClass(json_obj.optString("Course_mergeClass"));
					detail.setCount(json_obj.optString("Course_studentTotal"));
					detail.setWeeks(json_obj.optString("Course_courseWeeks"));
					detail.setDay(json_obj.optString("Course_courseDay"));
					detail.setSection(json_obj.optString("Course_section"));
					detail.setRoomName(json_obj.optString("Course_classroom"));
					detail.setCampus(json_obj.optString("Course_schZone"));
					data.add(detail);
				}
				return data;
			}
		}
		// Returns null when the response or its "rows" array is empty.
		return null;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ScheduleByTimeDetailActivity.class);
		intent.putExtra("request_data", (ScheduleQueryData) parent
				.getAdapter().getItem(position));
		startActivity(intent);
	}
	
}
