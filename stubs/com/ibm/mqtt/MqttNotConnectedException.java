// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): thrown when the client is used while not connected.
package com.ibm.mqtt;

/**
 * Thrown by subscribe and ping when the client has no connection to the broker.
 */
public class MqttNotConnectedException extends MqttException {

	private static final long serialVersionUID = 1L;

	public MqttNotConnectedException(String message) {
		super(message);
	}

	public MqttNotConnectedException(String message, Throwable cause) {
		super(message, cause);
	}
}
