// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): the client interface the service talks to.
package com.ibm.mqtt;

/**
 * An MQTT client connection, made by MqttClient.createMqttClient.
 */
public interface IMqttClient {

	/**
	 * Connects to the broker. keepAlive is in seconds.
	 */
	void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException;

	/**
	 * Subscribes to the topic filters, each with the QoS at the same index.
	 */
	void subscribe(String[] topics, int[] qos) throws MqttNotConnectedException, MqttException;

	/**
	 * Checks the connection; fails if the client is not connected.
	 */
	void ping() throws MqttException;

	boolean isConnected();

	void disconnect() throws MqttPersistenceException;

	void registerSimpleHandler(MqttSimpleCallback callback);
}
