/*
 * Posts one page request. Fields from fillRequest plus the page index, token and page size go into
 * a JSON object. That object is wrapped with the pack number into the requestData parameter and
 * sent to the page state's URL. The handler receives the append-or-replace flag.
 */
package com.developer.fragments;

import com.developer.activity.DeveloperApplication;
import com.developer.util.HttpHelper;
import com.developer.util.RequestPacketBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and posts one page request; loadingMore is true when the page is being appended, false
 * when the list is reloaded.
 */
final class PageRequestTask implements Runnable {

    final AbstractRefreshPageFragment fragment;
    private final boolean loadingMore;

    PageRequestTask(AbstractRefreshPageFragment fragment, boolean loadingMore) {
        this.fragment = fragment;
        this.loadingMore = loadingMore;
    }

    @Override
    public final void run() {
        // A reload starts from page 1, so the token is emptied and the server gets an empty
        // last_update_time.
        if (fragment.getPageState().getPageIndex() == 1) {
            fragment.getPageState().setToken("");
        }
        JSONObject request = new JSONObject();
        try {
            fragment.fillRequest(request);
            request.put("current_page", fragment.getPageState().getPageIndex());
            request.put("last_update_time", fragment.getPageState().getToken());
            request.put("page_num", fragment.getPageState().getPageSize());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("requestData", RequestPacketBuilder.buildRequestPacket(fragment.getActivity(), fragment.getPageState().getPackNo(), request.toString()));
        HttpHelper.getClient(DeveloperApplication.getInstance()).post(fragment.getPageState().getUrl(), params, new PageResponseHandler(this, fragment.getActivity(), loadingMore));
    }
}
