/*
 * The fragment supplies every request field through fillRequest. The JSON text is wrapped with the
 * loader's pack number into requestData and posted to the loader's URL, and RefreshResponseHandler
 * receives the result.
 */
package com.developer.fragments;

import com.developer.activity.DeveloperApplication;
import com.developer.util.HttpHelper;
import com.developer.util.RequestPacketBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the refresh request with the fragment's fillRequest and posts it through the shared
 * HTTP client.
 */
final class RefreshRequestTask implements Runnable {

    final AbstractRefreshFragment fragment;

    RefreshRequestTask(AbstractRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        JSONObject request = new JSONObject();
        try {
            fragment.fillRequest(request);
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with the fields set so far.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("requestData", RequestPacketBuilder.buildRequestPacket(fragment.getActivity(), fragment.getDataLoader().getPackNo(), request.toString()));
        HttpHelper.getClient(DeveloperApplication.getInstance()).post(fragment.getDataLoader().getUrl(), params, new RefreshResponseHandler(this, fragment.getActivity()));
    }
}
