package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ClassroomBuildingPickListener implements ActivityResultCallback {
	
	final ClassroomQueryActivity activity;
	
	ClassroomBuildingPickListener(ClassroomQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		// A null Intent means the picker returned nothing; the current building choice is kept.
		if (data != null) {
			activity.buildingOption = (TextItem) data.getSerializableExtra("result_data");
			if (activity.buildingOption != null) {
				activity.campusText.setText(activity.buildingOption.getDescription());
				// The name is the value sent in the query; the description is only displayed.
				activity.campus = activity.buildingOption.getName();
			}
		}
	}
}
