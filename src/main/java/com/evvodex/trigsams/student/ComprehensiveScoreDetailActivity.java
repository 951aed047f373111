/*
 * Shows the detail of one comprehensive quality score from the ComprehensiveEduScoreData in the
 * request_data extra. It formats the year and term into a single line, then copies the remaining
 * fields one per text view. There is no network call and no state beyond the views and that one
 * object.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ComprehensiveEduScoreData;

/**
 * <p>
 * 显示某门课综合素质分的详情
 * </p>
 * 
 */
public class ComprehensiveScoreDetailActivity extends DefaultFragmentActivity {

	private TextView currentTimeView, courseNameView, teaNameView,
			courseTypeView, enterTypeView, userNameView, nameView, scoreView;

	private ComprehensiveEduScoreData scoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comprehensive_score_detail);

		ActivityUtils.showTitleRes(activity, true,
				R.string.center_comprehensive_score_detail);

		currentTimeView = (TextView) findViewById(R.id.tv_current_time);
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		teaNameView = (TextView) findViewById(R.id.tv_tea_name);
		courseTypeView = (TextView) findViewById(R.id.tv_course_type);
		enterTypeView = (TextView) findViewById(R.id.tv_enter_type);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		nameView = (TextView) findViewById(R.id.tv_name);
		scoreView = (TextView) findViewById(R.id.tv_score);

		// The extra must hold a ComprehensiveEduScoreData. A missing extra leaves scoreData null,
		// and the String.format call below throws NullPointerException.
		scoreData = (ComprehensiveEduScoreData) getIntent()
				.getSerializableExtra("request_data");
		// In the comprehensive_edu_score_time format string, getYear fills the first placeholder
		// and getTerm the second.
		currentTimeView.setText(String.format(activity.getText(
				R.string.comprehensive_edu_score_time).toString(), scoreData
				.getYear(), scoreData.getTerm()));
		courseNameView.setText(scoreData.getCourseName());
		teaNameView.setText(scoreData.getTeaName());
		courseTypeView.setText(scoreData.getCourseType());
		enterTypeView.setText(scoreData.getEnterType());
		// getUserName and getName fill two separate views.
		userNameView.setText(scoreData.getUserName());
		nameView.setText(scoreData.getName());
		scoreView.setText(scoreData.getScore());
	}
}
