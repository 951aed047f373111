/*
 * Shows each field of one classroom in its own TextView, taking the fields from the
 * ClassroomQueryData serialized under request_data in the starting intent.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.entity.ClassroomQueryData;

/**
 * 教室详情
 */
public class ClassroomQueryDetailActivity extends DefaultFragmentActivity {

	private TextView campusView;
	private TextView buildingView;
	private TextView nameView;
	private TextView typeView;
	private TextView deskView;
	private TextView capcityView;
	private TextView statusView;
	private ClassroomQueryData queryData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_query_detail);
		ActivityUtils.showTitleRes(activity, true, R.string.life_classroom_detail);
		// Each id must exist in activity_classroom_query_detail, or the lookup gives null.
		campusView = (TextView) findViewById(R.id.tv_campus);
		buildingView = (TextView) findViewById(R.id.tv_building);
		nameView = (TextView) findViewById(R.id.tv_name);
		typeView = (TextView) findViewById(R.id.tv_type);
		deskView = (TextView) findViewById(R.id.tv_desk);
		capcityView = (TextView) findViewById(R.id.tv_capcity);
		statusView = (TextView) findViewById(R.id.tv_status);
		// 列表中点击的教室
		queryData = (ClassroomQueryData) getIntent()
				.getSerializableExtra("request_data");
		// The starting intent must carry a ClassroomQueryData under request_data. A missing extra
		// leaves queryData null and this call throws, and another type fails the cast above.
		// ClassroomQueryActivity uses the same key for InitSearchData in its own intent.
		campusView.setText(queryData.getCampus());
		buildingView.setText(queryData.getBuilding());
		nameView.setText(queryData.getName());
		typeView.setText(queryData.getType());
		deskView.setText(queryData.getDesk());
		capcityView.setText(queryData.getCapcity());
		statusView.setText(queryData.getStatus());
	}
}
