/*
 * A Runnable, posted by ExamArrangeListHandler.onFinish, that hides the exam list screen's
 * progress dialog.
 */
package com.evvodex.trigsams.teacher;

final class ExamArrangeRefreshTask implements Runnable {
	final ExamArrangeListHandler handler;

	ExamArrangeRefreshTask(ExamArrangeListHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.hideProgress();
	}
}
