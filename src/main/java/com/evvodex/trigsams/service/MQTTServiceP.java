/*
 * Parses each message body passed to handleMessage as JSON and dispatches on its integer type
 * field. For type 1, and only when the is_news_alert preference is on, it starts
 * NotifyManagerService with flag 1 and the tit value as both title and data.
 */
package com.evvodex.trigsams.service;

import android.content.Intent;

import com.developer.config.Scope;
import com.developer.service.AbstractMQTTServiceP;
import com.developer.service.NotifyManagerService;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class MQTTServiceP extends AbstractMQTTServiceP {

	@Override
	protected final void handleMessage(String messageBody) {
		LogUtils.logCaller(logTag, "messageBody:" + messageBody);
		try {
			JSONObject object = new JSONObject(messageBody);
			// optInt yields 0 when type is absent or not numeric, which falls into the default
			// branch and is ignored.
			int type = object.optInt("type");
			switch (type) {
			case 1:// 新闻通告
				String title = object.optString("tit");
				if (PreferenceStore.getBoolean(Scope.Common, this,
						"is_news_alert")) {
					startService(new Intent(this, NotifyManagerService.class)
							.putExtra("request_flag", 1)
							.putExtra("request_title", title)
							.putExtra("request_data", title));
				}
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
