/*
 * Loads the course groups in one unpaged request and shows them in a list. onAttach sets the
 * adapter and endpoint, fillRequest adds nothing, and onResponse turns each entry of "rows2" into
 * a ClassGroupData carrying its nested "Group_courses" as ClassGroupDetailData, then replaces the
 * adapter contents and ends the pull-to-refresh. Tapping a group opens ClassGroupListActivity with
 * the group and a request_flag of 2.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.ClassGroupAdapter;
import com.evvodex.trigsams.entity.ClassGroupData;
import com.evvodex.trigsams.entity.ClassGroupDetailData;
import com.evvodex.trigsams.student.ClassGroupListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程群组
 * 
 */
public class ClassGroupFragment extends
		DefaultRefreshFragment<ClassGroupData> {

	@Override
	public final int getTitleResId() {
		return R.string.progress_class_group;
	}

	/**
	 * Adds no parameters, so the request goes out with only what was already in the object.
	 */
	@Override
	public final void fillRequest(final JSONObject response) {

	}

	@Override
	public final void onResponse(final JSONObject response) {
		// On an empty response nothing happens here: the adapter keeps its old rows and
		// onRefreshComplete is not called.
		if (ValueChecks.hasItems(response)) {
			final List<ClassGroupData> newItems = new ArrayList<ClassGroupData>();
			// 群组数组
			JSONArray array = response.optJSONArray("rows2");

			// If "rows2" is missing or empty the loop is skipped but the adapter is still replaced
			// with the empty list, clearing the screen.
			if (ValueChecks.hasItems(array)) {
				for (int i = 0; i < array.length(); i++) {
					ClassGroupData data = new ClassGroupData();
					JSONObject object = array.optJSONObject(i);
					data.setCourseName(object
							.optString("Group_name"));

					data.setDescription(object
							.optString("Group_description"));

					// 课程数组
					JSONArray courseArray = object
							.optJSONArray("Group_courses");
					// setCourses runs only when the course array has items, so a group without
					// courses keeps ClassGroupData's own default for that field.
					if (ValueChecks.hasItems(courseArray)) {
						List<ClassGroupDetailData> list = new ArrayList<ClassGroupDetailData>();
						for (int j = 0; j < courseArray.length(); j++) {
							ClassGroupDetailData courseData = new ClassGroupDetailData();
							JSONObject obj = courseArray.optJSONObject(j);
							courseData.setCourseNo(obj
									.optString("Course_no"));

							courseData.setCourseName(obj
									.optString("Course_name"));

							courseData.setExamType(obj
									.optString("Course_examType"));

							courseData.setCredit(obj
									.optString("Course_credit"));

							courseData.setHours(obj
									.optString("Course_hours"));

							courseData.setClassHours(obj
									.optString("Course_classHours"));

							courseData.setExperHour(obj
									.optString("Course_experHours"));

							courseData.setPcHours(obj
									.optString("Course_pcHours"));

							courseData.setDiscuseHour(obj
									.optString("Course_discuseHours"));

							courseData.setActionHours(obj
									.optString("Course_actionHours"));

							courseData.setAddHours(obj
									.optString("Course_addHours"));

							courseData.setType(obj
									.optString("Course_type"));

							courseData.setTerm(obj
									.optString("Course_term"));

							courseData.setPass(obj
									.optString("Course_pass"));
							// Each course keeps its position from the server array inside its
							// group.
							list.add(courseData);
						}
						data.setCourses(list);
					}
					newItems.add(data);
				}
			}
			// Replaces rather than appends, so each response is taken as the full set of groups.
			adapter.replaceItems(newItems);
            listView.onRefreshComplete();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		adapter = new ClassGroupAdapter(getActivity());
		pageInfo.setPackNo("900209");
		pageInfo.setUrl("http://203.0.113.10:8080/school-update/appStudent_overallPlan.t");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ClassGroupData item = (ClassGroupData) parent.getAdapter().getItem(position);
        // The flag value 2 goes along with the group so the next activity receives both extras.
        startActivity(new Intent(getActivity(), ClassGroupListActivity.class).putExtra("request_data", item).putExtra(
                "request_flag", 2));
	}
}
