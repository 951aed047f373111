/*
 * Wraps one topic and message as a Runnable; run() hands the message text to
 * AbstractMQTTServiceP.handleMessage on whatever thread runs the task.
 */
package com.developer.service;

final class ServiceMessageTask implements Runnable {
    final AbstractMQTTServiceP service;

    private final String topic;

    private final String message;

    ServiceMessageTask(final AbstractMQTTServiceP service, final String topic, final String message) {
        this.service = service;
        this.topic = topic;
        this.message = message;
    }

    @Override
    public final void run() {
        this.service.handleMessage(this.message);
    }
}
