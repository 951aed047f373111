/*
 * Click handler for an UnLoginFragment: any click starts LoginActivity from the fragment's
 * activity, with no extras and no result expected.
 */
package com.evvodex.trigsams.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evvodex.trigsams.LoginActivity;

final class UnLoginLoginClickListener implements OnClickListener {

	final UnLoginFragment fragment;
	UnLoginLoginClickListener(UnLoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {

		this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
	}
	
}
