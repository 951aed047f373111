/*
 * Runnable built from a start request's Intent and start id; running it calls ensureConnected on
 * the AbstractMQTTServiceP it was given.
 */
package com.developer.service;

import android.content.Intent;

final class ServiceStartTask implements Runnable {
	final AbstractMQTTServiceP service;

	private final Intent intent;

	private final int startId;

	ServiceStartTask(final AbstractMQTTServiceP service, final Intent intent, final int startId) {
		this.service = service;
		this.intent = intent;
		this.startId = startId;
	}

	@Override
	public final void run() {
		this.service.ensureConnected();
	}
}
