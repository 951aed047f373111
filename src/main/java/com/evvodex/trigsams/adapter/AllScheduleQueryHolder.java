/*
 * Holds the six TextViews of one whole-school timetable row, filled once on inflation and reused
 * while the row view is recycled.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class AllScheduleQueryHolder {

	TextView courseNameView;
	TextView teaNameView;
	TextView roomNameView;
	TextView weekView;
	TextView dayView;
	TextView sectionView;
	final AllScheduleQueryAdapter adapter;
	
	AllScheduleQueryHolder(AllScheduleQueryAdapter allScheduleAdapter) {
		adapter = allScheduleAdapter;
	}
}
