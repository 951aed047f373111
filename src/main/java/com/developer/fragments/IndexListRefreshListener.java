/*
 * Pull-to-refresh handler for index lists. It first drops search-box focus. When there is no
 * network or a load is already running, it closes the refresh at once; otherwise it sets the
 * header label and posts the request, whose reply goes to IndexListResponseHandler.
 */
package com.developer.fragments;

import android.widget.ListView;

import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ValueChecks;
import com.developer.StringIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

final class IndexListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AbstractIndexListFragment owner;

	IndexListRefreshListener(AbstractIndexListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// If the box had focus, losing it makes SearchFocusListener hide the keyboard and empty
		// the search box.
		owner.searchBox.clearFocus();
		if (!NetworkUtils.isNetworkAvailable(owner.getActivity())) {
			// Closing the refresh here keeps the pulled header from staying open when no request
			// is sent.
			owner.finishRefresh();
		} else if (owner.getState().isLoading()) {
			owner.finishRefresh();
		} else {
			// A title with text is shown as the last-updated label; otherwise the label shows
			// loading text.
			if (ValueChecks.hasText(owner.getState().getLastUpdatedLabel())) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(owner.getState().getLastUpdatedLabel());
			} else {
				refreshView.getLoadingLayoutProxy().setRefreshingLabel(owner.getResources().getString(StringIds.loading));
			}
			RequestParams params = new RequestParams();
			params.put("requestData", RequestPacketBuilder.buildRequestPacket(owner.getActivity(), owner.getState().getPackNo(), null));
			HttpHelper.getClient(owner.getActivity()).post(owner.getState().getUrl(), params, new IndexListResponseHandler(owner, owner.getActivity()));
		}
	}
}
