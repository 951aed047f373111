/*
 * Caches one alarm row's child views so AlarmClockAdapter looks them up only when the row is
 * inflated.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlarmClockHolder {
	
	ImageView iconView;
	TextView timeView;
	TextView contentView;
	final AlarmClockAdapter adapter;
	
	AlarmClockHolder(AlarmClockAdapter alarmClockAdapter) {
		adapter = alarmClockAdapter;
	}

}
