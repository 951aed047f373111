package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ExamThirdPickListener implements ActivityResultCallback {
	
	final ExamArrangeActivity activity;

	ExamThirdPickListener(ExamArrangeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.termPicker = (TextItem) data
					.getSerializableExtra("result_data");
			if (activity.termPicker != null) {
				activity.termText.setText(activity.termPicker.getDescription());
				// The term name is stored apart from the description for use in the query.
				activity.termValue = activity.termPicker.getName();
			}
		}
	}
}
