/*
 * Click handler that calls LoginActivity.refreshCaptcha for the bound login screen each time the
 * view is tapped.
 */
package com.evvodex.trigsams;

import android.view.View;

final class CaptchaClickListener implements View.OnClickListener {
	
	final LoginActivity activity;

	CaptchaClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		LoginActivity.refreshCaptcha(activity);
	}
}
