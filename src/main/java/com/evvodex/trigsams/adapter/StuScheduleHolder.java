/*
 * Caches the four TextViews and the clock ImageView of one schedule row, set when
 * StuScheduleAdapter first inflates the row.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StuScheduleHolder {

	TextView sectionView;
	TextView timeView;
	TextView courseInfoView;
	TextView classNameView;
	ImageView clockView;
	final StuScheduleAdapter adapter;

	StuScheduleHolder(StuScheduleAdapter stuScheduleAdapter) {
		adapter = stuScheduleAdapter;
	}

}
