/*
 * Ends the pull-to-refresh indicator of the paged fragment's list when run, packaged as a Runnable
 * for scheduling.
 */
package com.developer.fragments;

final class PageRefreshCompleteTask implements Runnable {

    final AbstractRefreshPageFragment fragment;

    PageRefreshCompleteTask(AbstractRefreshPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.onRefreshComplete();
    }
}
