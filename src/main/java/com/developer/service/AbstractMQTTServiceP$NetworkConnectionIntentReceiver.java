package com.developer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class AbstractMQTTServiceP$NetworkConnectionIntentReceiver extends BroadcastReceiver {
    final AbstractMQTTServiceP service;

    protected AbstractMQTTServiceP$NetworkConnectionIntentReceiver(AbstractMQTTServiceP service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) this.service.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
        wakeLock.acquire();
        if ((this.service.isNetworkAvailable()) && (this.service.connectClient())) {
            this.service.subscribeTopics(this.service.topicNamePrefix);
        }
        wakeLock.release();
    }
}
