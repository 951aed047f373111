/*
 * Takes the term picker's result for the exam arrangement screen. It stores the chosen item, shows
 * its description and keeps the item's name in termValue. A null Intent leaves all three
 * unchanged.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ExamTermPickListener implements ActivityResultCallback {
	
	final ExamArrangeActivity activity;

	ExamTermPickListener(ExamArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.termOption = (TextItem) data
					.getSerializableExtra("result_data");
			if (activity.termOption != null) {
				activity.termText.setText(activity.termOption.getDescription());
				activity.termValue = activity.termOption.getName();
			}
		}
	}
}
