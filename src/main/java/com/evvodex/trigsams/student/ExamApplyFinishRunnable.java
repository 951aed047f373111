/*
 * Ends the exam apply screen after a successful apply: hides the progress, returns RESULT_OK with
 * the screen's own intent, and finishes.
 */
package com.evvodex.trigsams.student;

import android.app.Activity;

final class ExamApplyFinishRunnable implements Runnable {
	@Override
	public final void run() {
		handler.activity.hideProgress();
		handler.activity.setResult(Activity.RESULT_OK,
				handler.activity.getIntent());
		handler.activity.finish();
	}

	final ExamApplySubmitHandler handler;

	ExamApplyFinishRunnable(ExamApplySubmitHandler handler) {
		this.handler = handler;
	}
}
