package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

/**
 * Takes the item chosen on the picker screen, shows its description and keeps its name as the
 * search keyword.
 */
final class ScheduleResultListener implements ActivityResultCallback {
	
	final ScheduleQueryByTimeActivity activity;

	ScheduleResultListener(ScheduleQueryByTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Intent data) {
		// A cancelled picker returns no intent or no item, and the current selection is then kept.
		if (data == null) {
			return;
		}
		activity.helper = (TextItem) data.getSerializableExtra("result_data");
		if (activity.helper == null) {
			return;
		}
		activity.keywordView.setText(activity.helper.getDescription());
		activity.keyword = activity.helper.getName();
		activity.keyEdit.setFocusableInTouchMode(true);
	}

}
