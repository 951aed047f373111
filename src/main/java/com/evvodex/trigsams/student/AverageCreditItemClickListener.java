/*
 * Opens AverageCreditCourseDetailActivity for a tapped row of the average-credit list, passing
 * that row's AverageCreditData under the request_data extra.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evvodex.trigsams.entity.AverageCreditData;

final class AverageCreditItemClickListener implements OnItemClickListener {
	
	final AverageCreditActivity activity;
	
	AverageCreditItemClickListener(AverageCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped position must be an AverageCreditData, or the cast throws
		// ClassCastException.
		activity.startActivity(new Intent(activity.getApplicationContext(), AverageCreditCourseDetailActivity.class)
				.putExtra("request_data", (AverageCreditData) parent.getAdapter().getItem(position)));
	}
}
