/*
 * Delayed task from AbstractRefreshExpandableFragment.scheduleRequest. It builds the request
 * packet from the activity, the loader's pack number and a JSON string, then posts it as
 * requestData to the loader's URL.
 */
package com.developer.fragments;

import com.developer.activity.DeveloperApplication;
import com.developer.util.HttpHelper;
import com.developer.util.RequestPacketBuilder;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

final class ExpandableRefreshRunnable implements Runnable {
	final AbstractRefreshExpandableFragment owner;

	ExpandableRefreshRunnable(AbstractRefreshExpandableFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		JSONObject json = new JSONObject();
		owner.prepareRequest();
		RequestParams params = new RequestParams();
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(owner.getActivity(), owner.getDataLoader().getPackNo(), json.toString()));
		// The reply goes to ExpandableRefreshResponseHandler, which is created with the
		// application context.
		HttpHelper.getClient(DeveloperApplication.getInstance()).post(owner.getDataLoader().getUrl(), params, new ExpandableRefreshResponseHandler(this, DeveloperApplication.getInstance()));
	}
}
