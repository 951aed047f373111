/*
 * Caches a timetable query row's course, teacher and classroom TextViews for
 * ScheduleQueryAdapter's view reuse.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class ScheduleQueryHolder {
	
	TextView courseNameView;
	TextView teaNameView;
	TextView classroomView;
	final ScheduleQueryAdapter adapter;
	
	ScheduleQueryHolder(ScheduleQueryAdapter scheduleQueryAdapter) {
		adapter = scheduleQueryAdapter;
	}

}
