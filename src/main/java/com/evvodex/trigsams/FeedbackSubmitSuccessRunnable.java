/*
 * Runs after a successful feedback post, reaching the screen through the handler and its listener.
 * It shows the success message, closes the dialog and clears the input.
 */
package com.evvodex.trigsams;

final class FeedbackSubmitSuccessRunnable implements Runnable {
	
	final FeedbackSubmitResponseHandler handler;

	FeedbackSubmitSuccessRunnable(FeedbackSubmitResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.listener.activity.updateProgress(R.string.send_success);
		handler.listener.activity.hideProgress();
		handler.listener.activity.contentEdit.setText("");
	}
}
