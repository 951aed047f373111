package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ClassroomFloorPickListener implements ActivityResultCallback {
	
	final ClassroomQueryActivity activity;
	
	ClassroomFloorPickListener(ClassroomQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		// A null Intent or missing "result_data" leaves the previous selection untouched.
		if (data != null) {
			activity.campusOption = (TextItem) data.getSerializableExtra("result_data");
			if (activity.campusOption != null) {
				activity.buildingText.setText(activity.campusOption.getDescription());
				// The name is stored for the query, the description only for display.
				activity.building = activity.campusOption.getName();
			}
		}
	}
}
