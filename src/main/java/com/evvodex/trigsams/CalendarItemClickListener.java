/*
 * Handles taps on cells of the school calendar grid, reading the month's start and end positions
 * from the activity's adapter.
 */
package com.evvodex.trigsams;

import android.view.View;
import android.widget.AdapterView;

final class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	final SchoolCalendarActivity activity;

	CalendarItemClickListener(SchoolCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int monthStart = activity.adapter.getMonthStart();
		int monthEnd = activity.adapter.getMonthEnd();
		// Accepts positions from monthStart minus 7 up to monthEnd minus 7. With monthStart 10 and
		// monthEnd 40, positions 3 through 33 pass and 34 does not.
		if (monthStart <= position + 7
				&& position <= monthEnd - 7) {
			activity.adapter.getDayLabel(position).split("\\.");
			activity.adapter.getDayLabel(position).split("\\.");
			activity.adapter.getDisplayYear();
			activity.adapter.getDisplayMonth();
		}

	}

}
