/*
 * Caches the three TextViews of a teaching task row for TaskListAdapter.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class TaskListHolder {

	TextView courseNameView;
	TextView classView;
	TextView anotherNameView;
	final TaskListAdapter adapter;
	
	TaskListHolder(TaskListAdapter taskListAdapter) {
		adapter = taskListAdapter;
	}
}
