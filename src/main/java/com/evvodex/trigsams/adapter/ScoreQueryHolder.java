/*
 * Holds the five TextViews of a score query row, looked up once when ScoreQueryAdapter inflates
 * it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class ScoreQueryHolder {
	
	TextView courseNameView;
	TextView deptView;
	TextView teaNameView;
	TextView creditView;
	TextView scoreView;
	final ScoreQueryAdapter adapter;
	
	ScoreQueryHolder(ScoreQueryAdapter scoreQueryAdapter) {
		adapter = scoreQueryAdapter;
	}
}
