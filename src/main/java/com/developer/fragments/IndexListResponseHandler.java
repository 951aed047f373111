/*
 * Reply handler for index-list refreshes. onStart marks the fragment's state as loading, and
 * onFinish clears the flag and closes the pull-to-refresh state. A re-login reloads the data
 * through loadData.
 */
package com.developer.fragments;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.ValueChecks;

import org.apache.http.Header;

final class IndexListResponseHandler extends JsonResponseHandler {
	final AbstractIndexListFragment owner;

	IndexListResponseHandler(AbstractIndexListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onRelogin() {
		owner.loadData();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// Clearing the flag lets the next pull send a request, because IndexListRefreshListener
		// skips sending while loading is set.
		owner.getState().setLoading(false);
		owner.finishRefresh();
	}

	@Override
	public final void onStart() {
		super.onStart();
		owner.getState().setLoading(true);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		if (isSuccess() && ValueChecks.hasItems(getResponseData())) {
			getResponseData();
		}
	}

}
