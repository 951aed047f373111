/*
 * Handles a pull-down on the expandable list by checking connectivity and whether the data loader
 * is busy, ending the refresh at once in either case. Otherwise it sets the header label and asks
 * the fragment to load data.
 */
package com.developer.fragments;

import android.widget.ExpandableListView;

import com.developer.StringIds;
import com.developer.util.NetworkUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ExpandableRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {

    final AbstractRefreshExpandableFragment fragment;

    ExpandableRefreshListener(AbstractRefreshExpandableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshListView) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), StringIds.networkErrorMessage);
            fragment.finishRefresh();
        } else if (fragment.getDataLoader().isLoading()) {
            fragment.finishRefresh();
        } else {
            String title = fragment.getDataLoader().getLastUpdatedLabel();
            // A stored label with text is shown as the last-updated time. Without one, a generic
            // refreshing text from resources is shown instead.
            if (ValueChecks.hasText(title)) {
                pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(title);
            } else {
                pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(fragment.getResources().getString(StringIds.refreshingLabel));
            }
            fragment.loadData();
        }
    }
}
