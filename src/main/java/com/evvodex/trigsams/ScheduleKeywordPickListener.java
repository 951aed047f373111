/*
 * Receives the keyword option picked on another screen. The TextItem found in result_data supplies
 * the description shown in the keyword view and the keyword name stored on the activity. It also
 * makes the keyword field editable by touch.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ScheduleKeywordPickListener implements ActivityResultCallback {
	
	final ScheduleQueryByTimeActivity activity;

	ScheduleKeywordPickListener(ScheduleQueryByTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Intent data) {
		// A pick returning no intent changes nothing. An intent without a TextItem still sets
		// keywordOption to null, but leaves the view and keyword as they were.
		if (data == null) {
			return;
		}
		activity.keywordOption = (TextItem) data.getSerializableExtra("result_data");
		if (activity.keywordOption == null) {
			return;
		}
		activity.keywordView.setText(activity.keywordOption.getDescription());
		activity.keyword = activity.keywordOption.getName();
		activity.keyEdit.setFocusableInTouchMode(true);
	}

}
