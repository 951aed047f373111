/*
 * Routes the result of a non-paged refresh back to the fragment held through the task. A success
 * hands the parsed response to onResponse, and a relogin signal starts the load again with
 * loadData.
 */
package com.developer.fragments;

import android.content.Context;

import com.developer.util.JsonResponseHandler;

import org.apache.http.Header;

/**
 * Handler for RefreshRequestTask; onFinish clears the loader's enabled flag and ends the list's
 * refresh whether the call succeeded or failed.
 */
final class RefreshResponseHandler extends JsonResponseHandler {

    final RefreshRequestTask task;

    RefreshResponseHandler(RefreshRequestTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    public final void onRelogin() {
        // A relogin signal reruns the fragment's load instead of processing this response.
        task.fragment.loadData();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        task.fragment.getDataLoader().setLoading(false);
        task.fragment.finishRefresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            // Only a response the base handler judged successful reaches onResponse. Failures skip
            // it, and onFinish still ends the refresh.
            task.fragment.onResponse(getResponseData());
        }
    }
}
