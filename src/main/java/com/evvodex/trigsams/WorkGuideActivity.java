/*
 * Menu of process guides. The click handler maps four layout ids to the student, school-fellow,
 * teacher and manager process screens, each opened without extras. Other ids do nothing. onCreate
 * sets only the layout and title.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.developer.util.ActivityUtils;

public class WorkGuideActivity extends DefaultFragmentActivity {

	/**
	 * A layout's android:onClick reaches this only by the exact name doclick, as a public void
	 * method taking a View.
	 */
	public void doclick(View v) {
		switch (v.getId()) {
		case R.id.layout_student_process:
			startActivity(new Intent(activity, StudentProcessActivity.class));
			break;
		case R.id.layout_schoolfellow_process:
			startActivity(new Intent(activity,
					SchoolFellowProcessActivity.class));
			break;
		case R.id.layout_teacher_process:
			startActivity(new Intent(activity, TeacherProcessActivity.class));
			break;
		case R.id.layout_manager_process:
			startActivity(new Intent(activity, ManagerProcessActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_guide);
		ActivityUtils.showTitleRes(activity, true, R.string.life_work_guide);
	}
}
