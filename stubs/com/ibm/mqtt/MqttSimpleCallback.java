// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): the callback told about arriving messages and lost connections.
package com.ibm.mqtt;

/**
 * Receives the events of a client registered with IMqttClient.registerSimpleHandler.
 */
public interface MqttSimpleCallback {

	/**
	 * Called when the connection to the broker is lost. Runs on its own thread, so it may
	 * reconnect the client.
	 */
	void connectionLost();

	/**
	 * Called for each message that arrives on a subscribed topic.
	 */
	void publishArrived(String topic, byte[] payload, int qos, boolean retained);
}
