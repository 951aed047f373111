/*
 * Takes the year picker's result for the exam arrangement screen. Only yearOption and the visible
 * year text change, and a null Intent leaves both as they were.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ExamYearPickListener implements ActivityResultCallback {
	
	final ExamArrangeActivity activity;

	ExamYearPickListener(ExamArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.yearOption = (TextItem) data
					.getSerializableExtra("result_data");
			if (activity.yearOption != null) {
				activity.yearText.setText(activity.yearOption.getDescription());
			}
		}
	}
}
