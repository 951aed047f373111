/*
 * Loads the next page when the list's last row scrolls into view, or shows a network error toast
 * when the device is offline.
 */
package com.developer.fragments;

import com.developer.StringIds;
import com.developer.util.NetworkUtils;
import com.developer.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PageLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final AbstractRefreshPageFragment fragment;

    PageLastItemListener(AbstractRefreshPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), StringIds.networkErrorMessage);
        } else if (!fragment.getPageState().isLoading() && !fragment.getPageState().isAllLoaded()) {
            // The index is advanced before scheduling because PageRequestTask reads it, so page 3
            // becomes 4. Busy or fully loaded state skips the request entirely.
            fragment.getPageState().setPageIndex(fragment.getPageState().getPageIndex() + 1);
            AbstractRefreshPageFragment.scheduleRequest(fragment, true);
        }
    }
}
