/*
 * Takes the classroom type picker's result and copies the chosen item into the query screen. The
 * item's description is shown, and its name is kept in classroomType.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;
import com.developer.model.TextItem;

final class ClassroomTypePickListener implements ActivityResultCallback {
	
	final ClassroomQueryActivity activity;
	
	ClassroomTypePickListener(ClassroomQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		if (data != null) {
			activity.classroomTypeOption = (TextItem) data.getSerializableExtra("result_data");
			// With no extra, classroomTypeOption becomes null while the text and classroomType
			// stay as they were.
			if (activity.classroomTypeOption != null) {
				activity.classroomTypeText.setText(activity.classroomTypeOption.getDescription());
				activity.classroomType = activity.classroomTypeOption.getName();
			}
		}
	}
}
