package com.developer.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.developer.StringIds;
import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttNotConnectedException;
import com.ibm.mqtt.MqttPersistence;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Wraps the IBM MQTT client in a service providing keepalive handling,
 * automatic reconnect, subscription and callbacks on MQTT events.
 * 
 */
public abstract class AbstractMQTTServiceP extends Service implements MqttSimpleCallback {

	/** Logging tag */
	protected static final String logTag = AbstractMQTTServiceP.class.getSimpleName();
	/** Current state of the service */
	protected ConnectionStatus state = ConnectionStatus.INITIAL;
	
	/** Service/application label, set by setConnectionParams */
	protected static String serviceLabel = "";
	
	/** Name of broker to connect to, stored in shared preferences */
	protected String brokerHostName = "";
	/** default output string encoding, "UTF-8" */
	protected String outputStringEncoding = "UTF-8";
	/** Port number of broker to connect to, stored in shared preferences */
	protected int brokerPortNumber = 1883;
	
	/** Persistence used by the MQTT client, none by default */
	protected MqttPersistence usePersistence = null;
	/** Clean start flag passed when connecting */
	protected boolean cleanStart = false; 
	/** Level of Quality of Service used for subscriptions */
	protected int[] qosLevels = new int[] { 2 };
	
	/* 
	 * Connection tracking 
	 */

	/** Keepalive interval in seconds */
	protected short keepAliveSeconds = 60 * 20;
	/**
	 * Built by connectClient only while null or blank, then reused for every reconnect; it is
	 * never longer than 22 characters.
	 */
	protected String clientId = null;
	protected IMqttClient mqttClient = null;
	
	/** Topics to subscribe to */
	protected String[] topicNames;
	protected Context context = this;

	/**
	 * Registered by ensureConnected and cleared by stopConnection; null means not registered.
	 */
	protected NetworkConnectionIntentReceiver networkReceiver;
	/**
	 * Lives as long as the service: registered in onCreate, removed in onDestroy.
	 */
	protected BackgroundDataChangeIntentReceiver backgroundDataReceiver;
	protected PingSender pingSender;
	
	/** Service handler */
	protected Handler handler;
	protected WeakBinder<AbstractMQTTServiceP> binder;
	

	/**
	 *  Allows you to update the settings stored in shared preferences, so they can be set dynamically to fit your needs.
	 */ 
	public static void setConnectionParams(Context context, String pServiceLabel, String clientName, String brokerIp, String brokerPort, String[] topics) {
		AbstractMQTTServiceP.serviceLabel = pServiceLabel; 
		// onCreate and connectClient read back this same preferences file, so the name must stay
		// in step.
		SharedPreferences settings = context.getSharedPreferences("org.mosquitto.android.powerviewer", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("broker", brokerIp);
		// A blank port leaves any earlier saved port in place; if none was ever saved, the service
		// keeps 1883.
		if(brokerPort != null && !"".equals(brokerPort.trim())){
			editor.putString("brokerport", brokerPort);
		}
		editor.putString("client", clientName);

		// Topics of an earlier save go first, so only the given topics stay.
		for (String key : settings.getAll().keySet()) {
			// Any key containing "topic" goes, not just topic0, topic1 and so on.
			if (key.contains("topic")) {
				editor.remove(key);
			}
		}
		for (int i = 0; i < topics.length; i++) {
			// Stored by index, e.g. two topics give keys topic0 and topic1.
			editor.putString("topic" + i, topics[i]);
		}

		// commit writes synchronously, so a service created right after sees the new values.
		editor.commit();
	}
	
	/**
	 * Check if we are connected to the MQTT broker
	 */
	private boolean isClientConnected() {
		
		return (mqttClient != null) && (mqttClient.isConnected());
		
	}
	
	
	/**
	 * Try and connect to message broker, if we aren't connected.
	 */
	final synchronized void ensureConnected()
	{
		// Synchronized because receivers and worker threads reach it; a second caller waits, then
		// sees the state and receivers the first one set.
		String message;
		// If we get here and we shouldn't be running, bomb out.
		if (mqttClient == null) {
			// A null client follows a failed createClient or a stopConnection; the service ends
			// rather than reconnect.
			stopSelf();
			return;
		}
		
		// Check that background data is allowed
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// With background data off nothing is tried and no receivers are registered;
		// BackgroundDataChangeIntentReceiver calls back here once it is turned on.
		if (!cm.getBackgroundDataSetting())
		{
			state = ConnectionStatus.NOTCONNECTED_DATADISABLED;
			message = "Not connected - background data disabled";
			broadcastStatus(message);
			message =  getText(StringIds.app_name).toString()+"服务";
			message = getText(StringIds.app_name).toString()+"服务";
		}
		else 
		{
			// Reports the state left by the previous attempt before trying again.
			switch (state){
			case CONNECTED:
				message = "Connected";
				break;
			case CONNECTING:
				message = "Connecting...";
				break;
			case INITIAL:
				message = "Please wait";
				break;
			case NOTCONNECTED_DATADISABLED:
				message = "Not connected - background data disabled";
				break;
			case NOTCONNECTED_UNKNOWNREASON:
				message = "Not connected - waiting for network connection";
				break;
			case NOTCONNECTED_USERDISCONNECT:
				message = "Disconnected";
				break;
			case NOTCONNECTED_WAITINGFORINTERNET:
				message = "Unable to connect";
				break;
			default:
				message = "";
			}
			broadcastStatus(message);
			
			if (!isClientConnected())
			{
				// connectClient moves this on to CONNECTED or NOTCONNECTED_UNKNOWNREASON.
				state = ConnectionStatus.CONNECTING;
				
				Intent startIntent = new Intent();
				startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startIntent.putExtra("startFlag", 0);
				message =  getText(StringIds.app_name).toString()+"服务";
				message = getText(StringIds.app_name).toString()+"服务";
		        message = getText(StringIds.app_name).toString()+"服务正在启动！";
		        
				if (isNetworkAvailable())
				{
					if (connectClient())
					{
						// Topics are subscribed again after every successful connect.
						subscribeTopics(topicNames);
					}
				}
				else 
				{
					state = ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
					broadcastStatus("Waiting for network connection");
				}
			}
				
			// Register a connection listener
			if (networkReceiver == null)
			{
				// The null checks keep repeated calls from registering a receiver twice;
				// stopConnection nulls them so a later call registers again.
				networkReceiver = new NetworkConnectionIntentReceiver(this);
				registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			}

			// Register a ping listener
			if (pingSender == null)
			{
				pingSender = new PingSender(this);
				// Same action as the alarm from scheduleKeepAlive; the alarm reaches PingSender
				// only while this registration stands.
				registerReceiver(pingSender,new IntentFilter("org.mosquitto.android.powerviewer.PING"));
			}
		}
	}
	
	/**
	 * Broadcast a status message for the UI.
	 * @param message - status text
	 */
	protected final void broadcastStatus(String message) {
		Intent broadcastIntent = new Intent();
		// Receivers of this action read the text from the STATUS_MSG extra.
		broadcastIntent.setAction("org.mosquitto.android.powerviewer.STATUS");
		broadcastIntent.putExtra("org.mosquitto.android.powerviewer.STATUS_MSG", message);
		context.sendBroadcast(broadcastIntent);
	}
	
	/**
	 * Send a request to the message broker to be sent messages published with 
	 *  the specified topic names. Wildcards are allowed.	
	 * @param topics - topic patterns
	 */
	protected final void subscribeTopics(String[] topics)
	{
		boolean subscribed = false; 
		
		if (isClientConnected())
		{
			try {
				// Every topic gets the first QoS level, e.g. three topics with qosLevels {2}
				// subscribe as {2, 2, 2}; later entries of qosLevels are ignored.
				int[] qosList = new int[topics.length];
				for (int i = 0; i < qosList.length; i++) {
					qosList[i] = qosLevels[0];
				}
				mqttClient.subscribe(topics, qosList);
				subscribed = true;
			}
			catch (MqttNotConnectedException e) {
				e.printStackTrace();
				Log.e("mqtt", "subscribe failed - MQTT not connected", e);
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
				Log.e("mqtt", "subscribe failed - illegal argument", e);
			}	
			catch (MqttException e) {
				e.printStackTrace();
				Log.e("mqtt", "subscribe failed - MQTT exception", e);
			}
		}
		else 
		{
			Log.e("mqtt", "Unable to subscribe as we are not connected");
		} 
		
		// Any failure above, and the not-connected case, end up here.
		if (!subscribed)
		{
			broadcastStatus("Unable to subscribe");
			String message =  getText(StringIds.app_name).toString()+"服务";
			message = getText(StringIds.app_name).toString()+"服务";
		    message = "从"+ serviceLabel +"消息服务器订阅消息失败！";
		}
	}

	/** 
	 * Creates a sub class and implement this method in order for that topic message to be handled
	 */
	protected abstract void handleMessage(String messageBody);
		
	
	/**
	 * Create our MQTT client instance
	 */
	protected final void createClient(String brokerName)
	{
		String fullAddress;
		
		fullAddress = "tcp://" + brokerName + "@" + brokerPortNumber;
			
		try {
			mqttClient = MqttClient.createMqttClient(fullAddress, usePersistence);
			mqttClient.registerSimpleHandler(this);
		}
		catch (MqttException e)
		{
			// A null client makes the next ensureConnected stop the service.
			mqttClient = null;
			state = ConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Invalid connection parameters");
			String message =  getText(StringIds.app_name).toString()+"服务";
			message = getText(StringIds.app_name).toString()+"服务";
		    message = "无法连接" + serviceLabel +"消息服务器，原因未知！"; 
		}
	}
	
	/**
	 * Try to connect the client to the message broker
	 */
	protected final boolean connectClient()
	{
		String message;
		boolean result;
				
		try {
			IMqttClient client = mqttClient;
		if (clientId == null || "".equals(clientId.trim())) {
			SharedPreferences settings = getSharedPreferences("org.mosquitto.android.powerviewer", MODE_PRIVATE);
			clientId = settings.getString("client", "");
			String uniqueId = new Date().getTime() + "";
			uniqueId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
			if(clientId ==null ){
				clientId = "";
			}
			String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// A device without telephony has no device id: the android id, else the time, stands in.
			if (deviceId == null) {
				deviceId = (uniqueId != null) ? uniqueId : String.valueOf(new Date().getTime());
			}
			Log.e("mqttClientId getDeviceId:", deviceId);
			clientId = clientId + deviceId;
			// MQTT 3.1 allows client ids of at most 23 characters; e.g. a 5-character name plus a
			// 15-digit device id (20) is kept whole, while 30 characters are cut to the first 22.
			if (clientId.length() > 22) {
				clientId = clientId.substring(0, 22);
			}
		}
		Log.e("mqttClientId :",clientId);
		// cleanStart and keepAliveSeconds (1200 s by default) go to the broker with the connect.
		client.connect(clientId, cleanStart, keepAliveSeconds);
			message = "Connected";
			
			broadcastStatus(message);
	    	message =  getText(StringIds.app_name).toString()+"服务";
	    	message = getText(StringIds.app_name).toString()+"服务";
	        message = "已连接" + serviceLabel +"消息服务器！";
	        
			
			state = ConnectionStatus.CONNECTED;
			// Starts the ping cycle that keeps the connection alive.
			scheduleKeepAlive();
			result = true;
		} 
		catch (MqttException e) {
			state = ConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
			message = "Unable to connect";
			broadcastStatus(message);
			
			message =  getText(StringIds.app_name).toString()+"服务";
			message = getText(StringIds.app_name).toString()+"服务";
		    message = "无法连接" + serviceLabel +"消息服务器，原因未知，将重试连接！";
		
		    // Schedule a reconnect
			scheduleKeepAlive();
			result = false;
		}
		return result;
	}

	/**
	 * Schedule the next keep alive event
	 */
	protected final void scheduleKeepAlive()
	{
		long now = Calendar.getInstance().getTimeInMillis();
		Calendar wakeUpTime = Calendar.getInstance();
		wakeUpTime.setTimeInMillis(now);
		// E.g. with the default 1200 seconds the alarm fires 20 minutes from now.
		wakeUpTime.add(Calendar.SECOND, keepAliveSeconds);
		// Same action, request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent each
		// time, so set replaces the pending alarm instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("org.mosquitto.android.powerviewer.PING"), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager aMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP wakes the device so the ping goes out while it sleeps.
		aMgr.set(AlarmManager.RTC_WAKEUP, wakeUpTime.getTimeInMillis(), pendingIntent);
	}
	
	/**
	 * Unregister the receivers, cancel any connection to the message broker
	 * and clear all notifications
	 */
	protected final void stopConnection()
	{
		// Disconnect from the message broker
		try {
			// Unregister the network receiver 
			try {
				// Unregister errors are logged and swallowed so the disconnect below still runs.
				if (networkReceiver != null)
				{
					unregisterReceiver(networkReceiver);
					networkReceiver = null;
				}
				if (pingSender != null) {
					unregisterReceiver(pingSender);
					pingSender = null;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("mqtt", "unregister failed", e);
			}
			
			if (mqttClient != null) {
				mqttClient.disconnect();
			}
		} 
		catch (MqttPersistenceException e) {
			e.printStackTrace();
			Log.e("mqtt", "disconnect failed - persistence exception", e);
		}
		finally {
			// Cleared even when disconnect fails; ensureConnected then stops the service, and
			// createClient must run before the next connect.
			mqttClient = null;
		}
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll clears every notification this app posted, not only this service's.
		notificationManager.cancelAll();
	}

	/***
	 * Connectivity lost from broker
	 */
	@Override
	public void connectionLost() {
		// Acquire a temporary wakelock, so the system doesn't shut down
		//  while we handle the lost connection.
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wl.acquire();
		
		String message;
		// Connect-retry policy
		if (!isNetworkAvailable())
		{
			// We can't do anything until we have a connection to try;
			//  the network receiver wakes us up again once a net is available
			state = ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
			broadcastStatus("Connection lost - no network connection");
			message = getText(StringIds.app_name).toString()+"服务";
			message = getText(StringIds.app_name).toString()+"服务";
		    message = "与" + serviceLabel +"消息服务器的连接中断，无网络连接！";
		    
		}
		else 
		{
			state = ConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Connection lost - reconnecting...");

			// Reconnects at once; a failure there sets the next attempt through the keepalive
			// alarm.
			if (connectClient())
			{
				subscribeTopics(topicNames);
			}
		}

		// Release the temporary wakelock
		wl.release();
	}
	
	/**
	 * We've received a message from the message broker so handle the appropriately.
	 * 
	 * @param topic - Namespace separated topic hierarchy that describes what the message relates to.
	 * @param payload - the message itself. 
	 * @param qos - Quality of Service: 1 means repeat if not acknowledged, 2 means repeat until acknowledged.
	 * @param retained - server should save the message for delivery to any future subscribers.
	 */
	@Override // MqttSimpleCallback
	public void publishArrived(String topic, byte[] payload, int qos, boolean retained) {
		// Acquire a temporary wakelock, so when we respond to a published message
		//  the system doesn't shutdown till we have finished.
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wl.acquire();
		try {
			// We need to decode the byte array payload into a string
			String outputString = new String(payload, outputStringEncoding);
			Log.i("New data received:",topic+":::"+outputString);
			// Broadcast the message using our Intent so we can update our activity UI if open
			// We will do this whether the message has been handled or not
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("org.mosquitto.android.powerviewer.MSGRECVD");
			broadcastIntent.putExtra("org.mosquitto.android.powerviewer.MSGRECVD_TOPIC", topic);
			broadcastIntent.putExtra("org.mosquitto.android.powerviewer.MSGRECVD_MSGBODY", outputString);
			context.sendBroadcast(broadcastIntent);
			
			PowerManager handPower = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A second, full wake lock turns the screen on for the message; WakeLockReleaser drops
			// it 5000 ms later.
			PowerManager.WakeLock handWakeLock = handPower.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, logTag);
			handWakeLock.acquire();
			// Runs on the thread that created handler in onCreate, the main thread, not on the
			// caller's thread.
			handler.post(new ServiceMessageTask(this, topic, outputString));
			handler.postDelayed(new WakeLockReleaser(AbstractMQTTServiceP.this, handWakeLock), 5000);
		} catch (UnsupportedEncodingException e) {
			// With an unknown encoding the message is neither broadcast nor handled, but the
			// keepalive below is still moved.
			e.printStackTrace();
		}
		
		// Incoming traffic pushes the next ping a full interval away.
		scheduleKeepAlive();
		// Release the temporary wakelock
		wl.release();
	}
	
	/**
	 * Checks if the network is up we can access it.
	 */
	protected final boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	/************************************************************************/
	/*    METHODS   - the rest are the major handlers.						*/
	/************************************************************************/
	
	/**
	 * Initialise the service.
	 * 
	 */
	@Override 
	public void onCreate() {
		// Defaults
		super.onCreate();
		// Created in onCreate, so it is bound to the main thread's looper.
		handler = new Handler();
		state = ConnectionStatus.INITIAL;
		binder = new WeakBinder<AbstractMQTTServiceP>(this, AbstractMQTTServiceP.this);
		// 	Load the settings from shared preferences
		SharedPreferences settings = getSharedPreferences("org.mosquitto.android.powerviewer", MODE_PRIVATE);
		brokerHostName = settings.getString("broker", "");
		String brokerPort = settings.getString("brokerport", "");
		if(brokerPort !=null && !"".equals(brokerPort.trim())){
			// A non-numeric saved port throws NumberFormatException here.
			brokerPortNumber = Integer.parseInt(brokerPort);
		}
		List<String> topicL = new ArrayList<String>();
		Set<String> keys = settings.getAll().keySet();
		// Every key containing "topic" counts; the order follows the map's iteration, not the
		// index suffix.
		for (String key : keys) {
			if (key.contains("topic")) {
				topicL.add(settings.getString(key, ""));
			}
		}
		Log.d(logTag, "topicL.size():" + topicL.size());
		topicNames = topicL.toArray(new String[topicL.size()]);
		backgroundDataReceiver = new BackgroundDataChangeIntentReceiver(this);		
		registerReceiver(backgroundDataReceiver,
		new IntentFilter(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED));
		// Needs the broker and port loaded above; a failure leaves mqttClient null.
		createClient(brokerHostName);
	}
	
	/**
	 * On service start just make sure we are connected to the MQTT broker.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		new Thread(new ServiceStartTask(AbstractMQTTServiceP.this, intent, startId), "MQTTservice").start();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// handle the intent on a worker thread and stay sticky
		new Thread(new ServiceIntentTask(this, intent, startId), "MQTTservice").start();
		// After the process is killed the service restarts with a null intent, which goes to
		// ServiceIntentTask as is.
		return START_STICKY;
	}
	
	/**
	 * Returns the binder of this service
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Null after onDestroy.
		return binder;
	}
	
	/**
	 * Disconnect and release the receivers and the binder when the service is destroyed
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disconnect from the broker
		stopConnection();
		broadcastStatus("Disconnected");

		// Unregister the background data receiver
		if (backgroundDataReceiver != null) {
			unregisterReceiver(backgroundDataReceiver);
			backgroundDataReceiver = null;
		}

		if (binder != null) {
			binder.clear();
			binder = null;
		}
	}

	public static class NetworkConnectionIntentReceiver extends BroadcastReceiver {
		final AbstractMQTTServiceP service;

		protected NetworkConnectionIntentReceiver(AbstractMQTTServiceP service) {
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			PowerManager powerManager = (PowerManager) this.service.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
			wakeLock.acquire();
			// Fires on every connectivity change, including loss; a reconnect is tried only while
			// a network is up.
			if ((this.service.isNetworkAvailable()) && (this.service.connectClient())) {
				this.service.subscribeTopics(this.service.topicNames);
			}
			wakeLock.release();
		}
	}

	public static class BackgroundDataChangeIntentReceiver extends BroadcastReceiver {
		final AbstractMQTTServiceP service;

		protected BackgroundDataChangeIntentReceiver(AbstractMQTTServiceP service) {
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			PowerManager powerManager = (PowerManager) this.service.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
			wakeLock.acquire();
			if (((ConnectivityManager) this.service
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getBackgroundDataSetting()) {
				// stopConnection nulls mqttClient when data is turned off, so a new client must
				// exist before ensureConnected, which would otherwise stop the service.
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

	public static class PingSender extends BroadcastReceiver {
		final AbstractMQTTServiceP service;

		public PingSender(AbstractMQTTServiceP service) {
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Fired by the alarm set in scheduleKeepAlive.
				this.service.mqttClient.ping();
			} catch (MqttException e) {
				e.printStackTrace();
				Log.e("mqtt", "ping failed - MQTT exception", e);
				// A failed ping counts as a dead link: drop it, reconnect and subscribe again.
				try {
					this.service.mqttClient.disconnect();
				} catch (MqttPersistenceException e2) {
					e2.printStackTrace();
					Log.e("mqtt",
							"disconnect failed - persistence exception",
							e2);
				}
				if (this.service.connectClient())
					this.service.subscribeTopics(this.service.topicNames);
			}
			// The next alarm is always set, so pings go on even after a failed reconnect.
			this.service.scheduleKeepAlive();
		}
	}
}
