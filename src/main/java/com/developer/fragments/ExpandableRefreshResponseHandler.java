/*
 * Receives the HTTP result of an expandable-list refresh and reports to the fragment reached
 * through its owner's owner field. A relogin signal calls onLoadComplete, and a successful
 * response triggers onRefreshSuccess.
 */
package com.developer.fragments;

import android.content.Context;

import com.developer.util.JsonResponseHandler;

import org.apache.http.Header;

final class ExpandableRefreshResponseHandler extends JsonResponseHandler {

    final ExpandableRefreshRunnable owner;

    ExpandableRefreshResponseHandler(final ExpandableRefreshRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onRelogin() {
        owner.owner.onLoadComplete();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Runs for success and failure alike. Clearing the busy flag lets a later pull start a
        // load instead of being turned away.
        owner.owner.getDataLoader().setLoading(false);
        owner.owner.finishRefresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // Only a response the base handler judged successful reaches onRefreshSuccess.
        if (isSuccess()) {
            AbstractRefreshExpandableFragment fragment = owner.owner;
            getResponseData();
            fragment.onRefreshSuccess();
        }
    }
}
