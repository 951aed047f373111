package com.developer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttPersistenceException;

public class AbstractMQTTServiceP$PingSender extends BroadcastReceiver {
    final AbstractMQTTServiceP service;

    public AbstractMQTTServiceP$PingSender(AbstractMQTTServiceP service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.service.mqttClient.ping();
        } catch (MqttException e) {
            e.printStackTrace();
            Log.e("mqtt", "ping failed - MQTT exception", e);
            try {
                this.service.mqttClient.disconnect();
            } catch (MqttPersistenceException e2) {
                e2.printStackTrace();
                Log.e("mqtt",
                        "disconnect failed - persistence exception",
                        e2);
            }
            if (this.service.connectClient())
                this.service.subscribeTopics(this.service.topicNamePrefix);
        }
        this.service.scheduleKeepAlive();
    }
}
