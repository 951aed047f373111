/*
 * Installs a new EvaluationContentAdapter on the activity's list, built from whatever contentData
 * holds when the runnable runs.
 */
package com.evvodex.trigsams.student;

final class EvaluationNowAdapterRunnable implements Runnable {
	@Override
	public final void run() {
		loader.activity.listView
				.setAdapter(new EvaluationContentAdapter(loader.activity,
						loader.activity.activity, loader.activity.contentData));
	}

	final EvaluationNowLoadHandler loader;

	EvaluationNowAdapterRunnable(EvaluationNowLoadHandler loader) {
		this.loader = loader;
	}
}
