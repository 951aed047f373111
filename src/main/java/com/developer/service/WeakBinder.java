/*
 * Binder that holds its target only through a WeakReference, so the binder alone does not keep the
 * target reachable; clear() drops that reference.
 */
package com.developer.service;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class WeakBinder<S> extends Binder {
    final AbstractMQTTServiceP service;

    protected WeakReference<S> reference;

    public WeakBinder(final AbstractMQTTServiceP service, final Object reference) {
        this.service = service;
        this.reference = new WeakReference<>((S) reference);
    }

    public final void clear() {
        this.reference = null;
    }
}
