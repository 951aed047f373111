/*
 * Click handler for the search header's cancel label: it drops the box's focus, hides the
 * keyboard, then hides the label.
 */
package com.developer.fragments;

import android.view.View;

import com.developer.util.ActivityUtils;

final class SearchCancelListener implements View.OnClickListener {
	final AbstractFragment owner;

	SearchCancelListener(AbstractFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.searchBox.clearFocus();
		ActivityUtils.hideKeyboard(owner.getActivity());
		owner.searchCancel.setVisibility(View.GONE);
	}
}
