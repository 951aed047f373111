/*
 * Shows the full exam query screen; it only sets its layout and title and makes no request.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;

public class ExamQueryAllActivity extends	DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_query_all);
		ActivityUtils.showTitleRes(activity, true,
				R.string.center_exam_query_all);
	}
}
