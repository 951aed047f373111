/*
 * Reacts to any broadcast it receives by storing MQTT connection parameters through
 * AbstractMQTTServiceP.setConnectionParams and then starting MQTTServiceP, so the parameters are
 * set before the service is started.
 */
package com.evvodex.trigsams.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.developer.service.AbstractMQTTServiceP;
import com.developer.util.LogUtils;
import com.evvodex.trigsams.service.MQTTServiceP;

/**
 * 
 * <p>
 * 广播接收者，收到广播后重新开启MQTTServiceP服务，使之连接到服务器
 * </p>
 * 
 */
public class StartServiceReceiver extends BroadcastReceiver {

	private static final String TAG = StartServiceReceiver.class
			.getSimpleName();

	/**
	 * 收到广播之后设置连接参数并启动MQTTServiceP服务。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.logInfo(TAG, "action:", action);
		
		// The action is only logged and never checked, so every broadcast leads to the same
		// restart; a null context skips both steps.
		if (context != null) {
			// 设置好相关的参数；消息服务器的地址可由设置 mqtt.broker.host、mqtt.broker.port 指定
			AbstractMQTTServiceP.setConnectionParams(context,
					"校务通", "sample", System.getProperty("mqtt.broker.host", "203.0.113.10"),
					System.getProperty("mqtt.broker.port", "9001"), new String[] {
							"/sample/notice" });
			context.startService(new Intent(context, MQTTServiceP.class));
		}
	}
}
