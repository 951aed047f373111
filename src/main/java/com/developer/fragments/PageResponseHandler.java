package com.developer.fragments;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.ValueChecks;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles one page response; loadingMore follows the PageRequestTask flag, so true means append
 * and false means replace.
 */
final class PageResponseHandler extends JsonResponseHandler {

    final PageRequestTask task;
    private final boolean loadingMore;

    PageResponseHandler(PageRequestTask task, Context context, boolean loadingMore) {
        super(context);
        this.task = task;
        this.loadingMore = loadingMore;
    }

    @Override
    public final void onRelogin() {
        task.fragment.loadData();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Only a pull-down reload shows the pull-to-refresh spinner, so only that path ends it.
        if (!loadingMore) {
            task.fragment.listView.onRefreshComplete();
        }
        // Once all is loaded the no-more footer is shown instead of the loading footer.
        if (task.fragment.getPageState().isAllLoaded()) {
            task.fragment.showNoMoreFooter();
        } else {
            task.fragment.removeFooter();
        }
        task.fragment.getPageState().setLoading(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (loadingMore) {
            task.fragment.showLoadingFooter();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            JSONObject response = getResponseData();
            // A null or empty response changes nothing, so paging state stays as it was.
            if (response != null && response.length() != 0) {
                List items = task.fragment.parseItems(response, loadingMore);
                if (ValueChecks.hasItems(items)) {
                    // The fragment decides from the item count: a page shorter than the page size
                    // (isLastPage) marks the end, e.g. 12 rows for a page size of 20.
                    if (task.fragment.isLastPage(items.size())) {
                        task.fragment.getPageState().setAllLoaded(true);
                    }
                    if (loadingMore) {
                        task.fragment.getAdapter().appendItems(items);
                    } else {
                        task.fragment.getAdapter().replaceItems(items);
                        // Only a first-page reload stores the server's last_update_time, which
                        // later pages send back.
                        task.fragment.getPageState().setToken(response.optString("last_update_time"));
                    }
                } else {
                    // An empty page means the list is exhausted.
                    task.fragment.getPageState().setAllLoaded(true);
                }
            }
        }
    }
}
