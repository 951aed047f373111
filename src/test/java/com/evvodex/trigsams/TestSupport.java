package com.evvodex.trigsams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import campusserver.CampusServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared test steps: the replacement campus server, started once for the JVM as the proxy that
 * the app's fixed addresses go through, and waiting on the app's asynchronous requests.
 */
final class TestSupport {

  private TestSupport() {
  }

  /** Starts the campus server once and points the standard proxy setting at it. */
  static synchronized void startServer() throws Exception {
    if (System.getProperty("http.proxyPort") == null) {
      System.setProperty("campus.captcha", "K7PX");
      CampusServer server = CampusServer.start(0);
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
  }

  /** Runs the main looper until the condition holds, for the app's background requests. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      Thread.sleep(20);
    }
  }

  /** Starts the activity that the intent names, as the system would, and shows it. */
  @SuppressWarnings("unchecked")
  static <T extends Activity> T open(Intent intent) throws Exception {
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    ActivityController<T> controller = Robolectric.buildActivity(type, intent);
    return controller.setup().get();
  }

  /** Opens the activity that the given one started last. */
  static <T extends Activity> T openNext(Activity from) throws Exception {
    return open(shadowOf(from).getNextStartedActivity());
  }

  /** The texts the screen shows, one per line, in layout order. */
  static String screenText(View view) {
    StringBuilder text = new StringBuilder();
    collect(view, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }
}
