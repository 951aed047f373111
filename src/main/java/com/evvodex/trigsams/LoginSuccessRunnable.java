/*
 * Closes the login screen after a successful login: it hides the progress, sets result code 2000
 * and finishes the activity.
 */
package com.evvodex.trigsams;

final class LoginSuccessRunnable implements Runnable {

	final LoginHandler handler;

	LoginSuccessRunnable(LoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.hideProgress();
		handler.activity.setResult(2000);
		handler.activity.finish();
	}

}
