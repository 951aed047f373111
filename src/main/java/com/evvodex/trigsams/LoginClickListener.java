package com.evvodex.trigsams;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clicking asks for a new captcha.
		LoginActivity.refreshCaptcha(activity);
	}
}
