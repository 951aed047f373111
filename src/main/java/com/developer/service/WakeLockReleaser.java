/*
 * Runnable that releases the given PowerManager wake lock when run, so the release can be posted
 * to run after other work.
 */
package com.developer.service;

import android.os.PowerManager;

final class WakeLockReleaser implements Runnable {
    final AbstractMQTTServiceP service;

    private final PowerManager.WakeLock wakeLock;

    WakeLockReleaser(final AbstractMQTTServiceP service, final PowerManager.WakeLock wakeLock) {
        this.service = service;
        this.wakeLock = wakeLock;
    }

    @Override
	public final void run() {
        this.wakeLock.release();
    }
}
