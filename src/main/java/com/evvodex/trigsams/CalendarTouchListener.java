/*
 * Forwards every touch on the calendar view to the activity's gesture detector and returns its
 * answer, so the detector decides whether the event is consumed.
 */
package com.evvodex.trigsams;

import android.view.MotionEvent;
import android.view.View;

final class CalendarTouchListener implements View.OnTouchListener {

	final SchoolCalendarActivity activity;

	CalendarTouchListener(SchoolCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
