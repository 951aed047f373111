/*
 * Opens StuScheduleListActivity for a tapped term, passing the term under request_data and
 * flagging whether it is the current term.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class StuScheduleItemClickListener implements OnItemClickListener {

	final StuScheduleActivity activity;
	
	StuScheduleItemClickListener(StuScheduleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the last entry of termList is flagged as current; the list is indexed by the tapped
		// position, so it must match the adapter's order.
		activity.startActivity(new Intent(activity.activity, StuScheduleListActivity.class)
				.putExtra("request_data", activity.termList.get(position))
				.putExtra("isCurrentTime", position == activity.termList.size() - 1));
	}
}
