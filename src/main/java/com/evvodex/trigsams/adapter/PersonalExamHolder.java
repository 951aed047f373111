/*
 * Caches the six TextViews of a personal exam row; PersonalExamAdapter finds them on inflation and
 * rewrites their text for each position.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class PersonalExamHolder {

	TextView nameView;
	TextView scoreView;
	TextView timeView;
	TextView cardNoView;
	TextView examCardView;
	TextView statusView;
	final PersonalExamAdapter adapter;
	
	PersonalExamHolder(PersonalExamAdapter personalExamAdapter) {
		adapter = personalExamAdapter;
	}

}
