// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): thrown when the message store fails.
package com.ibm.mqtt;

/**
 * Thrown when the client's message store fails, for example while disconnecting.
 */
public class MqttPersistenceException extends MqttException {

	private static final long serialVersionUID = 1L;

	public MqttPersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
