/*
 * Paged list of exams with a search box that filters by course name. On attach it registers as an
 * observer of the AlarmClockDao singleton and unregisters on destroy; a data change refreshes the
 * adapter. parseItems keeps the most recently parsed rows in allExams, which filterByCourseName
 * scans. The search box's text watcher is given this fragment.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.db.DataObserver;
import com.developer.fragments.HeaderViewType;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.ExamQueryAdapter;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.ExamQueryData;
import com.evvodex.trigsams.student.ExamQueryDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试查询
 */
public class ExamQueryFragment extends DefaultRefreshPageFragment<ExamQueryData> implements DataObserver {
	
	private AlarmClockDao dataManager;
	/**
	 * Holds only the last parsed response; each parse with rows replaces it rather than appending
	 * across pages.
	 */
	List<ExamQueryData> allExams = null;
	private List<ExamQueryData> filteredExams = null;
	
	/**
	 * Builds a new list on each call from the entries whose course name contains content, using a
	 * case-sensitive match. For example, "Ma" keeps "Math A" and drops "Physics"; an empty string
	 * keeps every entry. allExams must be non-null, which holds only after a parse has seen rows.
	 */
	public final List<ExamQueryData> filterByCourseName(String content) {
		filteredExams = new ArrayList<ExamQueryData>();
		for (int i = 0; i < allExams.size(); i++) {
			if (allExams.get(i).getCourseName().contains(content)) {
				filteredExams.add(allExams.get(i));
			}
		}
		return filteredExams;
	}
	
	@Override
	public final int getTitleResId() {
		return 0;
	}
	
	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeSeachBar;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// this.activity was set by super.onAttach, so the super call must come first.
		dataManager = AlarmClockDao.getInstance(this.activity);
		dataManager.addObserver(this);
		adapter = new ExamQueryAdapter(getActivity());
		pageInfo.setPackNo("900215");
		pageInfo.setUrl("http://203.0.113.10:8080/campus-service/appStudent_findAllExam.t");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// searchBox is read right after setupHeaderView runs on the root that the base class
		// returned, so it has to be non-null by then.
		setupHeaderView(root, null);
		searchBox.addTextChangedListener(new ExamQueryTextWatcher(this));
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		searchBox.setHint(getResources().getString(R.string.input_exam_course));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This undoes the addObserver from onAttach, so the singleton stops holding this fragment
		// once it is destroyed.
		dataManager.removeObserver(this);
	}
	
	@Override
	public final void onDataChanged() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void fillRequest(JSONObject data) throws JSONException {
		data.put("sortColumnVLID", "s.examRoom.exam.endTime"); // 排序列
		data.put("sortDirectionVLID", "0"); // 排序方式
		data.put("pagingNumberPerVLID", getPageState().getPageSize()); // 查询数量
		data.put("pagingPageVLID", getPageState().getPageIndex()); // 页数
	}
	
	@Override
	public final List<ExamQueryData> parseItems(JSONObject response, boolean loadingMore) {
		if (ValueChecks.hasItems(response)) {
			JSONArray json_array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(json_array)) {
				// Unlike the sibling fragments, a response without rows returns the previous
				// allExams (null before any rows were seen) instead of a fresh null.
				allExams = new ArrayList<ExamQueryData>();
				for (int i = 0; i < json_array.length(); i++) {
					ExamQueryData detail = new ExamQueryData();
					JSONObject json_obj = json_array.optJSONObject(i);
					detail.setCourseNo(json_obj.optString("Exam_courseNo"));
					detail.setCourseName(json_obj.optString("Exam_courseName"));
					detail.setTime(json_obj.optString("Exam_time"));
					detail.setAddress(json_obj.optString("Exam_location"));
					detail.setExamType(json_obj.optString("Exam_type"));
					allExams.add(detail);
				}
				return allExams;
			}
		}
		return allExams;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ExamQueryDetailActivity.class);
		intent.putExtra("request_data", (ExamQueryData)
			parent.getAdapter().getItem(position));
		startActivity(intent);
	}
	
}
