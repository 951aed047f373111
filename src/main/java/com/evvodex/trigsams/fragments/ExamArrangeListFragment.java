/*
 * Lists exam arrangements that match filters passed in the hosting activity's intent extras.
 * fillRequest copies the class name, department, year, term and exam type from the intent, plus
 * the paging fields. parseItems maps "rows" entries to ExamArrangeData and reformats the exam
 * date. Tapping an item opens ExamArrangeDetailActivity.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.ExamArrangeDetailActivity;
import com.evvodex.trigsams.adapter.ExamArrangeAdapter;
import com.evvodex.trigsams.entity.ExamArrangeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试安排列表
 */
public class ExamArrangeListFragment extends DefaultRefreshPageFragment<ExamArrangeData> {
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		adapter = new ExamArrangeAdapter(getActivity());
		pageInfo.setPackNo("900311");
		pageInfo.setUrl("http://203.0.113.10:8080/campus-service/appLife_seachExamplan.t");
	}
	
	@Override
	public final void fillRequest(JSONObject data) throws JSONException {
		// The extras are read again on every request. A missing extra yields null, and
		// JSONObject.put with a null value removes the key, so that filter is left out of the
		// request.
		data.put("className", getActivity().getIntent().getStringExtra("classroomName")); // 班级名称
		data.put("dept", getActivity().getIntent().getStringExtra("dept")); // 学院
		data.put("year", getActivity().getIntent().getStringExtra("year")); // 学年
		data.put("term", getActivity().getIntent().getStringExtra("term")); // 学期
		// The intent extra named "type" is sent under the key "examType".
		data.put("examType", getActivity().getIntent().getStringExtra("type")); // 考试性质
		data.put("pagingNumberPer", getPageState().getPageSize()); // 每一页的数量
		data.put("pagingPage", getPageState().getPageIndex()); // 页码
	}
	
	@Override
	public final List<ExamArrangeData> parseItems(JSONObject response, boolean loadingMore) {
		if (ValueChecks.hasItems(response)) {
			JSONArray json_array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(json_array)) {
				List<ExamArrangeData> data = new ArrayList<ExamArrangeData>();
				for (int i = 0; i < json_array.length(); i++) {
					ExamArrangeData detail = new ExamArrangeData();
					JSONObject json_obj = json_array.optJSONObject(i);
					detail.setDept(json_obj.optString("Exam_dept"));
					detail.setCourseNo(json_obj.optString("Exam_courseNo"));
					detail.setCourseSerial(json_obj.optString("Exam_courseSerial"));
					detail.setClasses(json_obj.optString("Exam_classes"));
					detail.setCourseName(json_obj.optString("Exam_courseName"));
					detail.setTeacher(json_obj.optString("Exam_teacher"));
					detail.setWeek(json_obj.optString("Exam_week"));
					detail.setDay(json_obj.optString("Exam_day"));
					detail.setBigSerial(json_obj.optString("Exam_bigSerial"));
					detail.setExamTime(json_obj.optString("Exam_examTime"));
					detail.setExamCount(json_obj.optString("Exam_examCount"));
					detail.setMainDept(json_obj.optString("Exam_mainDept"));
					detail.setSecondDept(json_obj.optString("Exam_secondDept"));
					// An empty date becomes null. Otherwise the first eight characters are split
					// 4-2-2 with dashes, so "abcdefgh" becomes "abcd-ef-gh". A non-empty value
					// must have at least eight characters, or substring throws
					// StringIndexOutOfBoundsException.
					String time = json_obj.optString("Exam_examDate");
					if ("".equals(time)) {
						time = null;
					} else {
						time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
					}
					detail.setExamDate(time);
					detail.setAddress(json_obj.optString("Exam_address"));
					detail.setNote(json_obj.optString("Exam_note"));
					data.add(detail);
				}
				return data;
			}
		}
		// Returns null when the response or its rows are empty, the same as the other page
		// fragments.
		return null;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This uses the activity field that the parent's onAttach set, rather than getActivity().
		Intent intent = new Intent(activity, ExamArrangeDetailActivity.class);
		intent.putExtra("request_data", 
				(ExamArrangeData) parent.getAdapter().getItem(position));
		startActivity(intent);
	}
	
}
