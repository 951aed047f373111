/*
 * Handles a pull-down on the paged list by restarting paging from the first page and scheduling a
 * replacing, not appending, request.
 */
package com.developer.fragments;

import android.widget.ListView;

import com.developer.StringIds;
import com.developer.util.NetworkUtils;
import com.developer.util.ValueChecks;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AbstractRefreshPageFragment fragment;

    PageRefreshListener(AbstractRefreshPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
        // When offline or already loading, the pull is ended at once and no request goes out.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.finishRefresh();
        } else if (fragment.getPageState().isLoading()) {
            fragment.finishRefresh();
        } else {
            // The token holds the last_update_time from the previous reload and doubles as the
            // last-updated label.
            String title = fragment.getPageState().getToken();
            if (ValueChecks.hasText(title)) {
                pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(title);
            } else {
                pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(fragment.getResources().getString(StringIds.refreshingLabel));
            }
            // Resetting to page 1 makes PageRequestTask clear the token. Clearing all-loaded lets
            // later last-item scrolls fetch pages again.
            fragment.getPageState().setPageIndex(1);
            fragment.getPageState().setAllLoaded(false);
            AbstractRefreshPageFragment.scheduleRequest(fragment, false);
        }
    }
}
