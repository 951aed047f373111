/*
 * Shows the schedule query result layout under its title. The extras sent by
 * ScheduleQueryByTimeActivity are not read in this class.
 */
package com.evvodex.trigsams;

import android.os.Bundle;

import com.developer.util.ActivityUtils;

public class ScheduleByTimeListActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_by_time_list);
		ActivityUtils.showTitleRes(activity, true, R.string.schedule_query_list);
	}	
}
