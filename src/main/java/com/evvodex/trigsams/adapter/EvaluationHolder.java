/*
 * Caches the photo ImageView and three TextViews of one evaluation row, set once when
 * EvaluationAdapter inflates it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EvaluationHolder {

	ImageView iconView;
	TextView nameView;
	TextView courseNameView;
	TextView courseNoView;
	final EvaluationAdapter adapter;
	
	EvaluationHolder(EvaluationAdapter evaluationAdapter) {
		adapter = evaluationAdapter;
	}

}
