/*
 * Ends the pull-to-refresh indicator of the fragment's expandable list when run, packaged as a
 * Runnable so the call can be scheduled.
 */
package com.developer.fragments;

final class ExpandableRefreshCompleteTask implements Runnable {

    final AbstractRefreshExpandableFragment fragment;

    ExpandableRefreshCompleteTask(AbstractRefreshExpandableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.onRefreshComplete();
    }
}
