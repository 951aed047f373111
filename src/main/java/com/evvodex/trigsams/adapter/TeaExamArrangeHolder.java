/*
 * Caches the four TextViews and the clock ImageView of an exam arrangement row, filled once when
 * TeaExamArrangeAdapter inflates it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TeaExamArrangeHolder {

	TextView courseNameView;
	TextView timeView;
	TextView classView;
	TextView anotherNameView;
	ImageView clockView;
	final TeaExamArrangeAdapter adapter;
	
	TeaExamArrangeHolder(TeaExamArrangeAdapter teaExamArrangeAdapter) {
		adapter = teaExamArrangeAdapter;
	}

}
