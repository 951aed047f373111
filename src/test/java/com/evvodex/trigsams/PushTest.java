package com.evvodex.trigsams;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.developer.service.NotifyManagerService;
import com.evvodex.trigsams.service.MQTTServiceP;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push news alerts: the push service started on launch gets the broker's news messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

  private Server broker;
  private int port;
  private final List<String> arrived = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
    // Port 0 takes a free port from the system. The socket is closed so the broker can bind that
    // port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Properties config = new Properties();
    config.setProperty("host", "127.0.0.1");
    config.setProperty("port", String.valueOf(port));
    // Anonymous clients let the app and the publisher connect without credentials. Persistence is
    // off, so no broker files outlive a test.
    config.setProperty("allow_anonymous", "true");
    config.setProperty("persistence_enabled", "false");
    config.setProperty("telemetry_enabled", "false");
    broker = new Server();
    broker.startServer(new MemoryConfig(config));
    // These properties carry the broker's address for the push client.
    System.setProperty("mqtt.broker.host", "127.0.0.1");
    System.setProperty("mqtt.broker.port", String.valueOf(port));
    // The user lets the app read the phone state, which the push client's id is made from.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    // Background data is allowed, as it always is on the devices the app runs on.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
    // Collects each message body the service announces, in arrival order.
    RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        arrived.add(intent.getStringExtra("org.mosquitto.android.powerviewer.MSGRECVD_MSGBODY"));
      }
    }, new IntentFilter("org.mosquitto.android.powerviewer.MSGRECVD"));
  }

  @After
  public void tearDown() {
    // Stopped after each test, so the next one starts a broker of its own.
    broker.stopServer();
  }

  /** The next service the app started of that class, or null; other starts are passed over. */
  private static Intent nextStarted(Class<?> service) {
    Intent started;
    // Each call takes a start out of the queue, so the starts passed over are not seen by later
    // calls.
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if (started.getComponent().getClassName().equals(service.getName())) {
        return started;
      }
    }
    return null;
  }

  /** Launches the app and runs the push service that the launch started. */
  private Service startPush() throws Exception {
    TestSupport.open(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    // An array, so the lambda can hand back the intent it found.
    Intent[] started = new Intent[1];
    TestSupport.waitFor(() -> (started[0] = nextStarted(MQTTServiceP.class)) != null);
    // Robolectric records started services without running them, so the push service is built and
    // started here.
    Service push = Robolectric.buildService(MQTTServiceP.class, started[0]).create().startCommand(0, 1).get();
    // Waits until the client has connected, so it can subscribe and get the message.
    TestSupport.waitFor(() -> !broker.listConnectedClients().isEmpty());
    return push;
  }

  /** Publishes a news message on the service's topic, kept by the broker until it subscribes. */
  private void publishNews(String title) throws Exception {
    MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + port, "publisher", new MemoryPersistence());
    publisher.connect();
    publisher.publish("/sample/notice",
        ("{\"type\":1,\"tit\":\"" + title + "\"}").getBytes(StandardCharsets.UTF_8), 1, true);
    publisher.disconnect();
    publisher.close();
  }

  @Test
  public void newsMessageShowsNotificationWhenAlertsAreOn() throws Exception {
    // An earlier version subscribed to one more topic.
    SharedPreferences settings = RuntimeEnvironment.getApplication()
        .getSharedPreferences("org.mosquitto.android.powerviewer", Context.MODE_PRIVATE);
    settings.edit().putString("topic1", "/sample/old").commit();
    Service push = startPush();
    // Starting the push service removes the old topic from the settings.
    assertNull(settings.getString("topic1", null));
    // The device has no phone id, and the client id still names the device.
    String clientId = broker.listConnectedClients().iterator().next().getClientID();
    assertTrue(clientId, clientId.startsWith("sample") && !clientId.contains("null"));
    publishNews("明天停课通知");
    Intent[] notify = new Intent[1];
    TestSupport.waitFor(() -> (notify[0] = nextStarted(NotifyManagerService.class)) != null);
    // The notification service is run by hand, like the push service.
    Robolectric.buildService(NotifyManagerService.class, notify[0]).create().startCommand(0, 1);
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    List<String> shown = new ArrayList<>();
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      // String.valueOf turns a missing ticker into "null" instead of throwing.
      shown.add(String.valueOf(notification.tickerText));
    }
    assertTrue(shown.toString(), shown.contains("明天停课通知"));
    // The service is ended by hand, as nothing else ends it in the test.
    push.onDestroy();
  }

  @Test
  public void newsMessageShowsNothingWhenAlertsAreOff() throws Exception {
    // The user switches news alerts off on the settings screen.
    Activity setting = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    ((CheckBox) setting.findViewById(R.id.cb_news_alert)).setChecked(false);
    Service push = startPush();
    publishNews("明天停课通知");
    // The broadcast shows the message did arrive, so the absence of a notification is not a lost
    // message.
    TestSupport.waitFor(() -> arrived.size() == 1);
    // The message is handled on the main thread right after it is announced.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    // No notification service was started for the message.
    assertNull(nextStarted(NotifyManagerService.class));
    push.onDestroy();
  }
}
