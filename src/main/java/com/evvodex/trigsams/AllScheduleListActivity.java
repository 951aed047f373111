/*
 * Result screen for timetable queries, opened by AllScheduleActivity. Its onCreate only sets the
 * layout and the title.
 */
package com.evvodex.trigsams;

import android.os.Bundle;

import com.developer.util.ActivityUtils;

public class AllScheduleListActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_schedule_list);
		ActivityUtils.showTitleRes(activity, true, R.string.schedule_query_list);
	}

}
