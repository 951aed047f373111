/*
 * Displays the detail of one AverageCreditResultData taken from the request_data extra, with each
 * getter feeding one text view. It makes no network call and holds no state beyond the view
 * references. The caller must supply the extra: without it, getSerializableExtra returns null and
 * the first setText throws NullPointerException.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AverageCreditResultData;

/**
 * 
 * <p>
 * 显示学生的所有学期平均学分绩详情
 * </p>
 *
 */
public class AllAverageResultDetailActivity extends DefaultFragmentActivity {

	private TextView stuNoView, nameView, majorView, classNameView,
			creditAllView, scoreAllView, averageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_average_result_detail);
		ActivityUtils.showTitleRes(activity, true,
				R.string.title_all_average_detail);
		stuNoView = (TextView) findViewById(R.id.tv_stu_no);
		nameView = (TextView) findViewById(R.id.tv_name);
		majorView = (TextView) findViewById(R.id.tv_major);
		classNameView = (TextView) findViewById(R.id.tv_class);
		creditAllView = (TextView) findViewById(R.id.tv_credit_all);
		scoreAllView = (TextView) findViewById(R.id.tv_score_all);
		averageView = (TextView) findViewById(R.id.tv_all_average);
		// The cast requires the extra to be an AverageCreditResultData; any other Serializable
		// type throws ClassCastException.
		AverageCreditResultData resultData = (AverageCreditResultData) getIntent()
				.getSerializableExtra("request_data");

		stuNoView.setText(resultData.getStuNo());
		nameView.setText(resultData.getStuName());
		majorView.setText(resultData.getMajor());
		classNameView.setText(resultData.getClassName());
		// getSumerize fills tv_credit_all and getCreditTotal fills tv_score_all; keep this pairing
		// in mind when changing either view.
		creditAllView.setText(resultData.getSumerize());
		scoreAllView.setText(resultData.getCreditTotal());
		averageView.setText(resultData.getAverageCreidt());

	}
}
