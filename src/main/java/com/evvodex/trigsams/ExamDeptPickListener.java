/*
 * Takes the department picker's result for the exam arrangement screen, storing the chosen item in
 * deptOption and showing its description. Unlike the term picker, it sets no separate name value.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ExamDeptPickListener implements ActivityResultCallback {
	
	final ExamArrangeActivity activity;
	
	ExamDeptPickListener(ExamArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.deptOption = (TextItem) data
					.getSerializableExtra("result_data");
			if (activity.deptOption != null) {
				activity.deptText.setText(activity.deptOption.getDescription());
			}
		}
	}
}
