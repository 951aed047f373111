/*
 * Closes the owning handler's activity: hides its progress indicator, reports RESULT_OK with the
 * activity's own launch intent as result data, and finishes it.
 */
package com.evvodex.trigsams.student;

import android.app.Activity;

final class ClosePageRunnable implements Runnable {
	final CancelApplyHandler owner;

	ClosePageRunnable(CancelApplyHandler handler) {
		this.owner = handler;
	}

	@Override
	public final void run() {
		owner.activity.hideProgress();
		owner.activity.setResult(Activity.RESULT_OK, owner.activity.getIntent());
		owner.activity.finish();
	}
}
