// Stand-in for the unavailable IBM MQTT client (com.ibm.mqtt): hands on to the Eclipse Paho client.
package com.ibm.mqtt;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client on top of the Eclipse Paho synchronous client. Addresses use the IBM form
 * "tcp://host@port". Paho takes the client id when the client is made, so the Paho client is made
 * by the first connect, and made again when a later connect brings another id. In-flight messages
 * are kept in memory.
 */
public class MqttClient implements IMqttClient {

	private static final String TCP_PREFIX = "tcp://";

	private static final int DEFAULT_PORT = 1883;

	/** Time given to in-flight work when disconnecting, in milliseconds */
	private static final long QUIESCE_MILLIS = 1000;

	/** Time to wait for the broker to answer a forced disconnect, in milliseconds */
	private static final long DISCONNECT_TIMEOUT_MILLIS = 1000;

	/** Address as given, for messages */
	private final String address;

	/** Address in Paho's form, "tcp://host:port" */
	private final String serverUri;

	private volatile org.eclipse.paho.client.mqttv3.MqttClient paho;

	private volatile MqttSimpleCallback callback;

	private MqttClient(String address, String serverUri) {
		this.address = address;
		this.serverUri = serverUri;
	}

	/**
	 * Makes a client for the broker at address, "tcp://host@port". The persistence is not used;
	 * messages are kept in memory.
	 */
	public static IMqttClient createMqttClient(String address, MqttPersistence persistence) throws MqttException {
		// Unlike the IBM client, which keeps in-flight messages in the persistence it is given,
		// this stub keeps them only in memory, so none survive a restart of the process.
		return new MqttClient(address, toServerUri(address));
	}

	/**
	 * Turns "tcp://host@port" into Paho's "tcp://host:port". Without "@port" the MQTT port 1883 is
	 * used.
	 */
	private static String toServerUri(String address) throws MqttException {
		if (address == null || !address.startsWith(TCP_PREFIX)) {
			throw new MqttException("Unsupported broker address: " + address);
		}
		String hostAndPort = address.substring(TCP_PREFIX.length());
		int at = hostAndPort.lastIndexOf('@');
		String host = (at < 0 ? hostAndPort : hostAndPort.substring(0, at)).trim();
		int port = DEFAULT_PORT;
		if (at >= 0) {
			try {
				port = Integer.parseInt(hostAndPort.substring(at + 1).trim());
			} catch (NumberFormatException e) {
				throw new MqttException("Invalid port in broker address: " + address, e);
			}
		}
		if (host.length() == 0 || port < 1 || port > 65535) {
			throw new MqttException("Invalid broker address: " + address);
		}
		// An IPv6 literal needs brackets in a URI
		if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
			host = "[" + host + "]";
		}
		String serverUri = TCP_PREFIX + host + ":" + port;
		try {
			new URI(serverUri);
		} catch (URISyntaxException e) {
			throw new MqttException("Invalid broker address: " + address, e);
		}
		return serverUri;
	}

	@Override
	public synchronized void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException {
		if (paho != null && !paho.getClientId().equals(clientId)) {
			release();
		}
		if (paho != null && paho.isConnected()) {
			// Connecting again starts a fresh connection
			disconnectQuietly();
		}
		try {
			if (paho == null) {
				org.eclipse.paho.client.mqttv3.MqttClient client =
						new org.eclipse.paho.client.mqttv3.MqttClient(serverUri, clientId, new MemoryPersistence());
				client.setCallback(new PahoEvents(client));
				paho = client;
			}
			MqttConnectOptions options = new MqttConnectOptions();
			options.setCleanSession(cleanStart);
			options.setKeepAliveInterval(keepAlive);
			paho.connect(options);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw translate("Unable to connect to " + address, e);
		}
	}

	@Override
	public synchronized void subscribe(String[] topics, int[] qos) throws MqttNotConnectedException, MqttException {
		checkConnected();
		try {
			paho.subscribe(topics, qos);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw translate("Subscribe failed", e);
		}
	}


	/**
	 * Paho sends the keep-alive pings itself; this only checks that the connection is up.
	 */
	@Override
	public synchronized void ping() throws MqttException {
		// Unlike the IBM client, no ping packet goes to the broker here, so a dead link only shows
		// once Paho's keep-alive times out.
		checkConnected();
	}

	@Override
	public boolean isConnected() {
		org.eclipse.paho.client.mqttv3.MqttClient client = paho;
		return client != null && client.isConnected();
	}

	/**
	 * Disconnects from the broker. The client can connect again afterwards.
	 */
	@Override
	public synchronized void disconnect() throws MqttPersistenceException {
		if (paho == null || !paho.isConnected()) {
			return;
		}
		try {
			paho.disconnect(QUIESCE_MILLIS);
		} catch (org.eclipse.paho.client.mqttv3.MqttPersistenceException e) {
			throw new MqttPersistenceException("Disconnect failed", e);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			disconnectQuietly();
		}
	}


	@Override
	public void registerSimpleHandler(MqttSimpleCallback callback) {
		this.callback = callback;
	}

	private void checkConnected() throws MqttNotConnectedException {
		if (!isConnected()) {
			throw new MqttNotConnectedException("Not connected to " + address);
		}
	}

	/** Drops the connection without waiting on the broker. */
	private void disconnectQuietly() {
		try {
			paho.disconnectForcibly(QUIESCE_MILLIS, DISCONNECT_TIMEOUT_MILLIS);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			// already gone
		}
	}

	/** Drops the connection and closes the Paho client; a later connect makes a new one. */
	private void release() {
		if (paho == null) {
			return;
		}
		if (paho.isConnected()) {
			disconnectQuietly();
		}
		try {
			paho.close(true);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			// nothing more to release
		}
		paho = null;
	}

	private static MqttException translate(String message, org.eclipse.paho.client.mqttv3.MqttException e) {
		if (e.getReasonCode() == org.eclipse.paho.client.mqttv3.MqttException.REASON_CODE_CLIENT_NOT_CONNECTED) {
			return new MqttNotConnectedException(message + ": " + e.getMessage(), e);
		}
		if (e instanceof org.eclipse.paho.client.mqttv3.MqttPersistenceException) {
			return new MqttPersistenceException(message + ": " + e.getMessage(), e);
		}
		return new MqttException(message + ": " + e.getMessage(), e);
	}

	/**
	 * Hands the events of one Paho client to the registered handler. Events of a Paho client that
	 * has since been replaced are dropped.
	 */
	private final class PahoEvents implements MqttCallback {

		private final org.eclipse.paho.client.mqttv3.MqttClient source;

		PahoEvents(org.eclipse.paho.client.mqttv3.MqttClient source) {
			this.source = source;
		}

		@Override
		public void connectionLost(Throwable cause) {
			MqttSimpleCallback target = callback;
			if (target == null || source != paho) {
				return;
			}
			// The handler usually reconnects, which must not happen on Paho's own thread
			new Thread(new ConnectionLostTask(target), "MQTT connection lost").start();
		}

		@Override
		public void messageArrived(String topic, MqttMessage message) {
			MqttSimpleCallback target = callback;
			if (target != null && source == paho) {
				target.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
			}
		}

		@Override
		public void deliveryComplete(IMqttDeliveryToken token) {
		}
	}

	private static final class ConnectionLostTask implements Runnable {

		private final MqttSimpleCallback target;

		ConnectionLostTask(MqttSimpleCallback target) {
			this.target = target;
		}

		@Override
		public void run() {
			target.connectionLost();
		}
	}
}
