/*
 * Caches the single term TextView of a term group row.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

final class TermGroupHolder {

	TextView termView;
	final TermGroupAdapter adapter;
	
	TermGroupHolder(TermGroupAdapter termGroupAdapter) {
		adapter = termGroupAdapter;
	}

}
