/*
 * Ends the pull-to-refresh indicator of the non-paged fragment's list when run, packaged as a
 * Runnable.
 */
package com.developer.fragments;

final class RefreshCompleteTask implements Runnable {

    final AbstractRefreshFragment fragment;

    RefreshCompleteTask(AbstractRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.onRefreshComplete();
    }
}
