package com.developer.service;

/** Connection states of the MQTT service. */
public enum ConnectionStatus {
	/** The starting state of the service. */
	INITIAL,

	/** The connecting state of the service. */
	CONNECTING,

	/** The connected state of the service. */
	CONNECTED,

	/** The not connected state of the service (waiting for network). */
	NOTCONNECTED_WAITINGFORINTERNET,

	/** The not connected state of the service (disconnected by the user). */
	NOTCONNECTED_USERDISCONNECT,

	/** The not connected state of the service (due to internet data being disabled). */
	NOTCONNECTED_DATADISABLED,

	/** The not connected state of the service (for unknown reasons). */
	NOTCONNECTED_UNKNOWNREASON
}
