/*
 * Shows every field of one exam arrangement, each in its own TextView of
 * activity_exam_arrange_detail, taking the fields from the ExamArrangeData serialized under
 * request_data in the starting intent.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.entity.ExamArrangeData;

/**
 * 考试安排详情
 */
public class ExamArrangeDetailActivity extends DefaultFragmentActivity {

	/**
	 * One view per displayed field of ExamArrangeData, looked up once in onCreate and filled right
	 * after.
	 */
	private TextView courseNameView;
	private TextView courseNoView;
	private TextView courseSerialView;
	private TextView deptView;
	private TextView teacherView;
	private TextView classesView;
	private TextView examDateView;
	private TextView examTimeView;
	private TextView weekView;
	private TextView dayView;
	private TextView bigSerialView;
	private TextView addressView;
	private TextView examCountView;
	private TextView mainDeptView;
	private TextView secondDeptView;
	private TextView noteView;
	private ExamArrangeData examData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_arrange_detail);
		ActivityUtils.showTitleRes(activity, true, R.string.life_exam_arrange_detail);
		// Each id must exist in activity_exam_arrange_detail; a missing one yields null, and the
		// matching setText below throws.
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		courseNoView = (TextView) findViewById(R.id.tv_course_no);
		courseSerialView = (TextView) findViewById(R.id.tv_course_serial);
		deptView = (TextView) findViewById(R.id.tv_dept);
		teacherView = (TextView) findViewById(R.id.tv_teacher);
		classesView = (TextView) findViewById(R.id.tv_classes);
		examDateView = (TextView) findViewById(R.id.tv_exam_date);
		examTimeView = (TextView) findViewById(R.id.tv_exam_time);
		weekView = (TextView) findViewById(R.id.tv_week);
		dayView = (TextView) findViewById(R.id.tv_day);
		bigSerialView = (TextView) findViewById(R.id.tv_big_serial);
		addressView = (TextView) findViewById(R.id.tv_address);
		examCountView = (TextView) findViewById(R.id.tv_exam_count);
		mainDeptView = (TextView) findViewById(R.id.tv_main_dept);
		secondDeptView = (TextView) findViewById(R.id.tv_second_dept);
		noteView = (TextView) findViewById(R.id.tv_note);
		// 列表中点击的考试
		examData = (ExamArrangeData) getIntent().getSerializableExtra(
				"request_data");
		// The starting intent must carry an ExamArrangeData under request_data. Without it
		// examData is null and this first setText throws, while another serialized type fails the
		// cast above.
		courseNameView.setText(examData.getCourseName());
		courseNoView.setText(examData.getCourseNo());
		courseSerialView.setText(examData.getCourseSerial());
		deptView.setText(examData.getDept());
		teacherView.setText(examData.getTeacher());
		classesView.setText(examData.getClasses());
		// 没有考试日期时为null，setText显示为空
		examDateView.setText(examData.getExamDate());
		examTimeView.setText(examData.getExamTime());
		// Values are shown exactly as the getters return them; any formatting of week, day or time
		// has to happen in ExamArrangeData or its source.
		weekView.setText(examData.getWeek());
		dayView.setText(examData.getDay());
		bigSerialView.setText(examData.getBigSerial());
		addressView.setText(examData.getAddress());
		examCountView.setText(examData.getExamCount());
		mainDeptView.setText(examData.getMainDept());
		secondDeptView.setText(examData.getSecondDept());
		noteView.setText(examData.getNote());
	}
}
