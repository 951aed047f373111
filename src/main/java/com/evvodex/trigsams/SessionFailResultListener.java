/*
 * Callback that runs when a launched activity returns. It prints a trace line and lets
 * DefaultFragmentActivity handle the failed session, whatever data comes back.
 */
package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;

final class SessionFailResultListener implements ActivityResultCallback {
	
	final DefaultFragmentActivity activity;

	SessionFailResultListener(DefaultFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Intent data) {
		System.out.println("onSessionFail onResult accessNetWork");
		activity.handleSessionFail();
	}
}
