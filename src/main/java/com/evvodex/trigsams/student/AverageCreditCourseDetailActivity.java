/*
 * Shows the score detail of a single course from the AverageCreditData passed in the request_data
 * extra, copying each field into its own text view. It holds no state besides the view references
 * and makes no request. The extra must be present and of that type; otherwise the cast throws
 * ClassCastException, or the first setText throws NullPointerException.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AverageCreditData;

/**
 * 
 * <p>
 * 显示某门课程的成绩详情
 * </p>
 *
 */
public class AverageCreditCourseDetailActivity extends
		DefaultFragmentActivity {

	private TextView stuNoView, courseNoView, courseNameView, teaNameView,
			yearView, termView, typeView, scoreTypeView, examTypeView,
			originScoreView, scoreView, creditView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_average_credit_course_detail);
		ActivityUtils.showTitleRes(activity, true,
				R.string.title_average_credit_detail);
		stuNoView = (TextView) findViewById(R.id.tv_stu_no);
		courseNoView = (TextView) findViewById(R.id.tv_course_no);
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		teaNameView = (TextView) findViewById(R.id.tv_tea_name);
		yearView = (TextView) findViewById(R.id.tv_year);
		termView = (TextView) findViewById(R.id.tv_term);
		typeView = (TextView) findViewById(R.id.tv_type);
		scoreTypeView = (TextView) findViewById(R.id.tv_score_type);
		examTypeView = (TextView) findViewById(R.id.tv_exam_type);
		originScoreView = (TextView) findViewById(R.id.tv_origin_score);
		scoreView = (TextView) findViewById(R.id.tv_score);
		creditView = (TextView) findViewById(R.id.tv_get_credit);
		// The extra is read once; the values shown here do not change while the screen is open.
		AverageCreditData detailData = (AverageCreditData) getIntent()
				.getSerializableExtra("request_data");
		
		stuNoView.setText(detailData.getStuNo());
		courseNoView.setText(detailData.getCourseNo());
		courseNameView.setText(detailData.getCourseName());
		teaNameView.setText(detailData.getTeaName());
		yearView.setText(detailData.getYear());
		termView.setText(detailData.getTerm());
		typeView.setText(detailData.getCourseType());
		scoreTypeView.setText(detailData.getScoreType());
		examTypeView.setText(detailData.getExamType());
		originScoreView.setText(detailData.getOriginScore());
		// getCredit is shown in tv_score and getCs in tv_get_credit; keep this pairing in mind
		// when editing either view or the layout.
		scoreView.setText(detailData.getCredit());
		creditView.setText(detailData.getCs());
		
	}

}
