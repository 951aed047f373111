/*
 * Shows every field of one course from a course group, taken from the ClassGroupDetailData in the
 * request_data extra. onCreate binds fourteen text views and copies one getter into each. It makes
 * no network call and does no calculation, so the screen shows exactly what the caller passed in.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ClassGroupDetailData;

/**
 * 
 * <p>
 * 显示学生课程组的某门课程详情
 * </p>
 * 
 */
public class ClassGroupDetailActivity extends DefaultFragmentActivity {

	private TextView courseNoView, courseNameView, examTypeView, creditView,
			hoursView, classHoursView, experHoursView, pcHoursView,
			discuseHoursView, actionHoursView, addHoursView, courseTypeView,
			termView, passView;

	private ClassGroupDetailData courseData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_group_detail);
		ActivityUtils.showTitleRes(activity, true, R.string.class_group_detail);
		courseNoView = (TextView) findViewById(R.id.tv_course_no);
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		examTypeView = (TextView) findViewById(R.id.tv_exam_type);
		creditView = (TextView) findViewById(R.id.tv_credit);
		hoursView = (TextView) findViewById(R.id.tv_hours);
		classHoursView = (TextView) findViewById(R.id.tv_class_hours);
		experHoursView = (TextView) findViewById(R.id.tv_exper_hours);
		pcHoursView = (TextView) findViewById(R.id.tv_pc_hours);
		discuseHoursView = (TextView) findViewById(R.id.tv_discuse_hours);
		actionHoursView = (TextView) findViewById(R.id.tv_action_hours);
		addHoursView = (TextView) findViewById(R.id.tv_add_hours);
		courseTypeView = (TextView) findViewById(R.id.tv_course_type);
		termView = (TextView) findViewById(R.id.tv_term);
		passView = (TextView) findViewById(R.id.tv_pass);

		// The extra must be a ClassGroupDetailData. A missing extra leaves courseData null, and
		// the first setText throws NullPointerException; another type fails the cast with
		// ClassCastException.
		courseData = (ClassGroupDetailData) getIntent().getSerializableExtra(
				"request_data");

		courseNoView.setText(courseData.getCourseNo());
		courseNameView.setText(courseData.getCourseName());
		examTypeView.setText(courseData.getExamType());
		creditView.setText(courseData.getCredit());
		// getHours is displayed as given; it is not computed here from the separate hour
		// categories shown below.
		hoursView.setText(courseData.getHours());
		classHoursView.setText(courseData.getClassHours());
		experHoursView.setText(courseData.getExperHour());
		pcHoursView.setText(courseData.getPcHours());
		discuseHoursView.setText(courseData.getDiscuseHour());
		actionHoursView.setText(courseData.getActionHours());
		addHoursView.setText(courseData.getAddHours());
		// The course type comes from getType.
		courseTypeView.setText(courseData.getType());
		// getTerm and getPass are shown as plain text, without any formatting or lookup.
		termView.setText(courseData.getTerm());
		passView.setText(courseData.getPass());

	}
}
