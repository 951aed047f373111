/*
 * Copies the date picked in the dialog into the calendar activity's year, month and day, then
 * reloads the calendar.
 */
package com.evvodex.trigsams;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {

	final SchoolCalendarActivity activity;

	CalendarDateSetListener(SchoolCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// DatePicker months count from zero, so March arrives as 2 and is stored as 3.
		activity.month = monthOfYear + 1;
		activity.day = dayOfMonth;
		activity.loadCalendar();
	}

}
