package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views of an ExamQueryAdapter row so they are looked up only once.
 */
final class ExamQueryHolder {
	
	ImageView clockView;
	TextView courseNameView;
	TextView addressView;
	TextView timeView;
	/**
	 * Back reference to the owning adapter. The holder itself does no work.
	 */
	final ExamQueryAdapter adapter;
	
	ExamQueryHolder(ExamQueryAdapter examQueryAdapter) {
		adapter = examQueryAdapter;
	}
	
}
