/*
 * Task posted by StudentInfoResponseHandler.onFinish; it hides the progress indicator on the
 * handler's fragment's activity.
 */
package com.evvodex.trigsams.fragments;

final class StudentInfoFinishRunnable implements Runnable {

	final StudentInfoResponseHandler handler;
	StudentInfoFinishRunnable(StudentInfoResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		handler.fragment.activity.hideProgress();
	}
	
}
