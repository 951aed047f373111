package com.developer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;

public class AbstractMQTTServiceP$BackgroundDataChangeIntentReceiver extends BroadcastReceiver {
    final AbstractMQTTServiceP service;

    protected AbstractMQTTServiceP$BackgroundDataChangeIntentReceiver(AbstractMQTTServiceP service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) this.service.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, "MQTT");
        wakeLock.acquire();
        if (((ConnectivityManager) this.service
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getBackgroundDataSetting()) {
            this.service.createClient(this.service.brokerHostName);
            this.service.ensureConnected();
        } else {
            this.service.state = ConnectionStatus.NOTCONNECTED_DATADISABLED;
            this.service.broadcastStatus("Not connected - background data disabled");
            this.service.stopConnection();
        }
        wakeLock.release();
    }
}
