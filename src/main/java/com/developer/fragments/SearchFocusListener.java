/*
 * While the search box has focus, its cancel label shows; on losing focus, the keyboard is hidden,
 * the box is emptied and the label is hidden.
 */
package com.developer.fragments;

import android.view.View;

import com.developer.util.ActivityUtils;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final AbstractFragment owner;

	SearchFocusListener(AbstractFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.searchCancel.setVisibility(View.VISIBLE);
		} else {
			ActivityUtils.hideKeyboard(owner.getActivity());
			owner.searchBox.setText("");
			owner.searchCancel.setVisibility(View.GONE);
		}
	}
}
