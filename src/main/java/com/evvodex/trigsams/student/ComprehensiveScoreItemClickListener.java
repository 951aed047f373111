/*
 * Opens ComprehensiveScoreDetailActivity for the tapped list item, passing that item as the
 * "request_data" extra.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.ComprehensiveEduScoreData;

final class ComprehensiveScoreItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is cast to ComprehensiveEduScoreData, so the list's adapter must hold that
		// type. activity.activity serves as the Context.
		activity.startActivity(new Intent(activity.activity, ComprehensiveScoreDetailActivity.class).putExtra(
				"request_data", (ComprehensiveEduScoreData) parent.getAdapter().getItem(position)));
	}

	final ComprehensiveScoreActivity activity;

	ComprehensiveScoreItemClickListener(ComprehensiveScoreActivity activity) {
		this.activity = activity;
	}
}
