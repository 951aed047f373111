/*
 * Click handler that opens the average-credit detail screen for a tapped row of the owning
 * activity's list.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.AverageCreditData;

final class AllAverageItemClickListener implements
		AdapterView.OnItemClickListener {
	final AllAverageActivity activity;

	AllAverageItemClickListener(AllAverageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Takes the adapter's item at the tapped position, which must be an AverageCreditData or
		// the cast throws, and hands it to the detail screen under the "request_data" key.
		activity.startActivity(new Intent(activity.getApplicationContext(),
				AverageCreditCourseDetailActivity.class).putExtra(
				"request_data",
				(AverageCreditData) parent.getAdapter()
						.getItem(position)));
	}
}
