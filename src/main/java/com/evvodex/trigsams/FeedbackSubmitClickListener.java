/*
 * Checks and sends the feedback text when the submit button is tapped. Blank text or no network
 * ends with a toast. Otherwise the trimmed text goes into a JSON object under feedBack_content.
 * RequestPacketBuilder wraps that object with a fixed code, and the result is posted as the
 * requestData form field. FeedbackSubmitResponseHandler handles the reply.
 */
package com.evvodex.trigsams;

import android.view.View;

import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

final class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Trimming first means text made only of spaces counts as empty.
		if ("".equals(activity.contentEdit.getText().toString().trim())) {
			ToastUtils.showToast(activity.activity,
					R.string.options_not_allow_empty);
		} else if (!NetworkUtils.isNetworkAvailable(activity.activity)) {
			ToastUtils.showToast(activity.activity,
					R.string.network_disconnect);
		} else {
			final RequestParams params = new RequestParams();// 传递参数
			final JSONObject reqData = new JSONObject();
			try {
				reqData.put("feedBack_content", activity.contentEdit.getText()
						.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			final String reqPacket = RequestPacketBuilder.buildRequestPacket(
					activity.activity, "900403", reqData
							.toString());
			params.put("requestData", reqPacket);
			HttpHelper.post(activity.activity,
					"http://203.0.113.29:8080/service-update/appVersion_addFeedbackInfo.t", params,
					new FeedbackSubmitResponseHandler(this, activity.activity));
		}
	}
}
