package com.evvodex.trigsams;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import campusserver.CampusServer;

import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.dao.TeacherDao;
import com.loopj.android.http.PersistentCookieStore;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import org.apache.http.cookie.Cookie;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test steps: the replacement campus server, started once for the JVM as the proxy that
 * the app's fixed addresses go through, and waiting on the app's asynchronous requests.
 */
final class TestSupport {

  private TestSupport() {
  }

  /**
   * Starts the campus server once for the JVM, on the port of the standard proxy setting that the
   * build gives the tests, so the app's requests reach it from the first one on; and forgets the
   * DAO singletons, which keep the first context given to them, in this JVM an earlier test's.
   */
  static synchronized void startServer() throws Exception {
    // A system property marks the start for the whole JVM, across test classes.
    if (System.getProperty("campus.started") == null) {
      // A fixed captcha lets logIn type it without reading the image.
      System.setProperty("campus.captcha", "K7PX");
      // The server's school world stands on the day its data was written.
      System.setProperty("campus.now", "2026-12-12T18:00");
      // The port is the build's http.proxyPort, the same one endSession sends through.
      CampusServer.start(Integer.getInteger("http.proxyPort"));
      System.setProperty("campus.started", "true");
    }
    // The device's clock stands there too: the app's package is instrumented
    // (robolectric.properties), so its System.currentTimeMillis calls read this clock.
    SystemClock.setCurrentTimeMillis(LocalDateTime.parse(System.getProperty("campus.now"))
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    // These run before every test, because each test gets a fresh context that the singletons
    // would not see.
    for (Class<?> dao : new Class<?>[] {StudentDao.class, TeacherDao.class, AlarmClockDao.class}) {
      Field instance = dao.getDeclaredField("instance");
      instance.setAccessible(true);
      // Each DAO class must have a static field named "instance".
      instance.set(null, null);
    }
  }

  /**
   * Runs the main looper, its clock moving on with the real one, until the condition holds, for
   * the app's background requests and delayed steps.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // The limit is 30 seconds of real time.
    long end = System.currentTimeMillis() + 30000;
    while (true) {
      // Each idle step moves the looper clock 50 ms ahead, so posted and delayed steps run; the
      // sleep below gives background threads real time.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
    // The intent must name its component explicitly.
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    ActivityController<T> controller = Robolectric.buildActivity(type, intent);
    // setup() runs the lifecycle through resume, so views and requests started in onCreate already
    // exist.
    return controller.setup().get();
  }

  /** Opens the activity that the given one started last. */
  static <T extends Activity> T openNext(Activity from) throws Exception {
    // The started intent is taken off the queue, so each one can be opened only once.
    return open(shadowOf(from).getNextStartedActivity());
  }

  /** Opens the launcher's personal centre, as a user taps it. */
  static PersonalCenterActivity openPersonalCenter() throws Exception {
    Activity main = open(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    main.findViewById(R.id.btn_personal_center).performClick();
    return openNext(main);
  }

  /**
   * Logs in from the personal centre through the login page, with the captcha the server drew,
   * and returns the login page once it has closed itself.
   */
  static LoginActivity logIn(PersonalCenterActivity center, String user, String password)
      throws Exception {
    // The login button may only appear after the centre's first layout or request.
    waitFor(() -> center.findViewById(R.id.btn_unlogin_login) != null);
    center.findViewById(R.id.btn_unlogin_login).performClick();
    LoginActivity login = openNext(center);
    // The captcha image arrives only after the server has issued the captcha and its session.
    waitFor(() -> ((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable() != null);
    ((EditText) login.findViewById(R.id.et_username)).setText(user);
    ((EditText) login.findViewById(R.id.et_password)).setText(password);
    ((EditText) login.findViewById(R.id.et_captcha)).setText(System.getProperty("campus.captcha"));
    login.findViewById(R.id.btn_login).performClick();
    return login;
  }

  /** Logs in and waits until the login page has closed with the success result. */
  static PersonalCenterActivity loggedIn(String user, String password) throws Exception {
    PersonalCenterActivity center = openPersonalCenter();
    LoginActivity login = logIn(center, user, password);
    // The login page finishes itself only on success.
    waitFor(login::isFinishing);
    return center;
  }

  /** A second client ends the app's session on the server: appUser_logout with the app's cookie. */
  static void endSession() throws Exception {
    // When there is no JSESSIONID cookie, an empty id is sent.
    String id = "";
    for (Cookie cookie : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
      // When there are several JSESSIONID cookies, the last one wins.
      id = "JSESSIONID".equals(cookie.getName()) ? cookie.getValue() : id;
    }
    // The request goes through the same proxy as the app's requests, so it reaches the campus
    // server.
    HttpURLConnection conn = (HttpURLConnection) new URL(LoginActivity.LOGIN_URL + "appUser_logout.t")
        .openConnection(new Proxy(Proxy.Type.HTTP,
            new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort"))));
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);
    conn.setRequestProperty("Cookie", "JSESSIONID=" + id);
    try (OutputStream out = conn.getOutputStream()) {
      // Pack 900005 is the server's logout action, which the app itself never sends.
      out.write(("requestData=" + URLEncoder.encode("{\"head\":{\"pack_no\":\"900005\"},\"data\":{}}",
          "UTF-8")).getBytes(StandardCharsets.UTF_8));
    }
    assertTrue(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
        .contains("\"logout\":1"));
  }

  /** The text of the last toast, which the app shows in its own toast view. */
  static String toastText() {
    Toast toast = ShadowToast.getLatestToast();
    // Gives null when no toast has been shown yet.
    return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
  }

  /** The texts the screen shows, one per line, in layout order. */
  static String screenText(View view) {
    StringBuilder text = new StringBuilder();
    collect(view, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    // A hidden or gone view is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts add no line.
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
