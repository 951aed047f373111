// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): the message store type; the stand-in client always keeps messages in memory.
package com.ibm.mqtt;

/**
 * Marks a message store that can be handed to MqttClient.createMqttClient. The stand-in client
 * ignores it and keeps in-flight messages in memory.
 */
public interface MqttPersistence {
}
