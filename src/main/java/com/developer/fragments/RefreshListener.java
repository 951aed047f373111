/*
 * Starts a non-paged list refresh when the user pulls down. If the device is offline, a network
 * error toast is shown; if a load is already running, nothing new starts. Both refused cases end
 * the refresh indicator at once.
 */
package com.developer.fragments;

import android.widget.ListView;

import com.developer.StringIds;
import com.developer.util.NetworkUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AbstractRefreshFragment fragment;

    RefreshListener(AbstractRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), StringIds.networkErrorMessage);
            fragment.finishRefresh();
        } else if (fragment.getDataLoader().isLoading()) {
            fragment.finishRefresh();
        } else {
            String title = fragment.getDataLoader().getLastUpdatedLabel();
            // A title with text is shown as the last-updated label, as the paged listener does.
            if (ValueChecks.hasText(title)) {
                pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(title);
            } else {
                // Without a stored label, the generic refreshing text from resources is shown.
                pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(fragment.getResources().getString(StringIds.refreshingLabel));
            }
            AbstractRefreshFragment.scheduleRequest(fragment);
        }
    }
}
