/*
 * Click handler for a ClassroomQueryFragment that ignores which view was clicked: it clears focus
 * from the fragment's searchBox, hides the soft keyboard and hides the searchCancel view.
 */
package com.evvodex.trigsams.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.developer.util.ActivityUtils;

final class ClassroomQueryClickListener implements OnClickListener {

	final ClassroomQueryFragment fragment;
	ClassroomQueryClickListener(ClassroomQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// Focus is cleared first; if a focus listener is attached to searchBox, it runs on this
		// change too.
		this.fragment.searchBox.clearFocus();
		// 隐藏软键盘
		ActivityUtils.hideKeyboard(this.fragment.getActivity());
		this.fragment.searchCancel.setVisibility(View.GONE);
	}
	
}
