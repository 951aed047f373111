/*
 * Takes the campus picker's result and copies the chosen item into the classroom query screen. The
 * item's description is shown, and its name is stored as the campus value.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ClassroomCampusPickListener implements ActivityResultCallback {
	
	final ClassroomQueryActivity activity;
	
	ClassroomCampusPickListener(ClassroomQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		// A null Intent means the picker returned nothing; the current campus choice is kept.
		if (data != null) {
			activity.campusOption = (TextItem) data.getSerializableExtra("result_data");
			// When the extra is missing, campusOption is still overwritten with null, but the
			// shown text and campus keep their earlier values.
			if (activity.campusOption != null) {
				activity.campusText.setText(activity.campusOption.getDescription());
				activity.campus = activity.campusOption.getName();
			}
		}
	}
}
