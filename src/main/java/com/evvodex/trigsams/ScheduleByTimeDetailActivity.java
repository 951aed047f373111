/*
 * Shows one schedule query record read-only. onCreate binds fourteen text views and reads the
 * ScheduleQueryData sent as the "request_data" Serializable extra. It then copies each of that
 * record's fields into the matching view. Nothing is fetched or edited here, so the screen depends
 * entirely on the launching Intent.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.entity.ScheduleQueryData;

public class ScheduleByTimeDetailActivity extends DefaultFragmentActivity {

	/**
	 * Each view is looked up once in onCreate and written only there.
	 */
	private TextView campusView;
	private TextView deptView;
	private TextView roomNameView;
	private TextView courseNoView;
	private TextView courseNameView;
	private TextView courseSerialView;
	private TextView teaNoView;
	private TextView teaNameView;
	private TextView creditView;
	private TextView weeksView;
	private TextView dayView;
	private TextView sectionView;
	private TextView mergeClassView;
	private TextView countView;
	private ScheduleQueryData queryData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_by_time_detail);
		ActivityUtils.showTitleRes(activity, true, R.string.schedule_query_detail);
		campusView = (TextView) findViewById(R.id.tv_campus);
		deptView = (TextView) findViewById(R.id.tv_dept);
		roomNameView = (TextView) findViewById(R.id.tv_room_name);
		courseNoView = (TextView) findViewById(R.id.tv_course_no);
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		courseSerialView = (TextView) findViewById(R.id.tv_course_serial);
		teaNoView = (TextView) findViewById(R.id.tv_tea_no);
		teaNameView = (TextView) findViewById(R.id.tv_tea_name);
		creditView = (TextView) findViewById(R.id.tv_credit);
		weeksView = (TextView) findViewById(R.id.tv_weeks);
		dayView = (TextView) findViewById(R.id.tv_day);
		sectionView = (TextView) findViewById(R.id.tv_section);
		mergeClassView = (TextView) findViewById(R.id.tv_merge);
		countView = (TextView) findViewById(R.id.tv_count);
		// Precondition: the launching Intent carries a ScheduleQueryData under "request_data".
		// Every setText below dereferences it, so a missing extra fails on the first one.
		queryData = (ScheduleQueryData) getIntent()
				.getSerializableExtra("request_data");
		// Fields are copied one-to-one into the views bound above, with no formatting or fallback
		// text.
		campusView.setText(queryData.getCampus());
		deptView.setText(queryData.getDept());
		roomNameView.setText(queryData.getRoomName());
		courseNoView.setText(queryData.getCourseNo());
		courseNameView.setText(queryData.getCourseName());
		courseSerialView.setText(queryData.getCourseSerial());
		teaNoView.setText(queryData.getTeaNo());
		teaNameView.setText(queryData.getTeaName());
		creditView.setText(queryData.getCredit());
		weeksView.setText(queryData.getWeeks());
		dayView.setText(queryData.getDay());
		sectionView.setText(queryData.getSection());
		mergeClassView.setText(queryData.getMergeClass());
		countView.setText(queryData.getCount());
	}
}
