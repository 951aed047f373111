/*
 * Task posted by TeacherInfoResponseHandler.onFinish; it hides the progress indicator on the
 * handler's fragment's activity.
 */
package com.evvodex.trigsams.fragments;

final class TeacherInfoFinishRunnable implements Runnable {

	final TeacherInfoResponseHandler handler;
	TeacherInfoFinishRunnable(TeacherInfoResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		handler.fragment.activity.hideProgress();
	}
	
}
