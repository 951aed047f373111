/*
 * Takes the building picker's result and copies the chosen item into the classroom query screen.
 * The item's description goes into the visible text field, and its name becomes the building
 * value.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ClassroomBuildingPickListener implements ActivityResultCallback {
	
	final ClassroomQueryActivity activity;
	
	ClassroomBuildingPickListener(ClassroomQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.buildingOption = (TextItem) data.getSerializableExtra("result_data");
			if (activity.buildingOption != null) {
				activity.buildingText.setText(activity.buildingOption.getDescription());
				activity.building = activity.buildingOption.getName();
			}
		}
	}
}
