/*
 * Hides the task list screen's progress dialog when EduTaskListHandler.onFinish posts it.
 */
package com.evvodex.trigsams.teacher;

final class EduTaskRefreshTask implements Runnable {
	final EduTaskListHandler owner;

	EduTaskRefreshTask(EduTaskListHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.hideProgress();
	}
}
