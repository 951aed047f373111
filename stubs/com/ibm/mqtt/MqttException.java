// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): the checked exception thrown by the client.
package com.ibm.mqtt;

/**
 * Thrown when an MQTT operation fails.
 */
public class MqttException extends Exception {

	private static final long serialVersionUID = 1L;

	public MqttException(String message) {
		super(message);
	}

	public MqttException(String message, Throwable cause) {
		super(message, cause);
	}
}
