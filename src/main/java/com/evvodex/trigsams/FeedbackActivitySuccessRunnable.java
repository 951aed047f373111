/*
 * Runs after a successful feedback send: it sets the progress text to the success message, closes
 * the dialog and clears the input.
 */
package com.evvodex.trigsams;

final class FeedbackActivitySuccessRunnable implements Runnable {
	
	final FeedbackActivityResponseHandler handler;

	FeedbackActivitySuccessRunnable(FeedbackActivityResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.updateProgress(R.string.send_success);
		handler.activity.hideProgress();
		handler.activity.contentEdit.setText("");
	}
}
