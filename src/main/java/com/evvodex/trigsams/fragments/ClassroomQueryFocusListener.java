/*
 * Focus listener for a ClassroomQueryFragment. Gaining focus shows the searchCancel view. Losing
 * focus hides the soft keyboard, empties searchBox and hides searchCancel again.
 */
package com.evvodex.trigsams.fragments;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.developer.util.ActivityUtils;

final class ClassroomQueryFocusListener implements OnFocusChangeListener {

	final ClassroomQueryFragment fragment;
	ClassroomQueryFocusListener(ClassroomQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

		if (hasFocus) {
			this.fragment.searchCancel.setVisibility(View.VISIBLE);
		} else {
			// 隐藏软键盘
			ActivityUtils.hideKeyboard(this.fragment.getActivity());
			// Losing focus throws away what was typed, so the next focus starts from an empty box.
			this.fragment.searchBox.setText("");
			this.fragment.searchCancel.setVisibility(View.GONE);
		}
	}
	
}
