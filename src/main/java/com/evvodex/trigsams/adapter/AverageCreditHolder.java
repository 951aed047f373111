/*
 * Caches the three TextViews of an average-credit row for reuse by AverageCreditAdapter.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class AverageCreditHolder {

	TextView courseNameView;
	TextView scoreView;
	TextView creditView;
	final AverageCreditAdapter adapter;
	
	AverageCreditHolder(AverageCreditAdapter averageCreditAdapter) {
		adapter = averageCreditAdapter;
	}

}
