/*
 * Text watcher that filters an ExamQueryFragment's list while the user types. Only onTextChanged
 * does any work; the before and after hooks are left empty.
 */
package com.evvodex.trigsams.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.developer.util.ValueChecks;

final class ExamQueryTextWatcher implements TextWatcher {

	final ExamQueryFragment fragment;
	ExamQueryTextWatcher(ExamQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		// The whole current text is used as the filter, not just the changed span given by start,
		// before and count.
		final String filter = s.toString();
		// Text that passes hasText replaces the adapter's items with filterByCourseName(filter).
		// Any other text, for example after the box is cleared, restores the full allExams list.
		if (ValueChecks.hasText(filter)) {
			this.fragment.adapter.replaceItems(this.fragment.filterByCourseName(filter));
		} else {
			this.fragment.adapter.replaceItems(this.fragment.allExams);
		}
	}
	
}
