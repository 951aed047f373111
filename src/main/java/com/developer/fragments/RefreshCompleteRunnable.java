/*
 * Run through a Handler by AbstractIndexListFragment.finishRefresh to end the list's
 * pull-to-refresh state.
 */
package com.developer.fragments;

final class RefreshCompleteRunnable implements Runnable {
	final AbstractIndexListFragment owner;

	RefreshCompleteRunnable(AbstractIndexListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.listView.onRefreshComplete();
	};
}
