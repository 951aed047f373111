/*
 * Checks the shared helpers the app's jobs use, with a Robolectric-built MainActivity as their
 * Context. It covers how JsonResponseHandler turns a server answer's status code into data, a
 * toast or a relogin call, and what RequestPacketBuilder puts into a request packet. It also
 * checks how ValueChecks treats the text "null" and whitespace, and that AlarmClockDao shows rows
 * only to the user id stored in PreferenceStore. setUp starts the test server and builds a fresh
 * activity before each test.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.developer.config.Scope;
import com.developer.util.JsonResponseHandler;
import com.developer.util.PreferenceStore;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;
import com.loopj.android.http.PersistentCookieStore;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The framework rules the jobs rest on: the server envelope, the request packet, value checks, DAOs. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

  /** Records what the handler made of an answer. */
  static final class Envelope extends JsonResponseHandler {
    /**
     * Counts calls of onRelogin, so a test can see whether the handler asked for a new login and
     * how many times.
     */
    int relogins;
    Envelope(Context context) {
      super(context);
    }

    @Override
    public void onRelogin() {
      relogins++;
    }

    /**
     * Returns the parsed data object only when the handler judged the answer a success, so null
     * here means the answer was treated as failed.
     */
    JSONObject data() {
      return isSuccess() ? getResponseData() : null;
    }
  }

  /**
   * A page context: handlers built with it may lead to the login, unlike handlers built with the
   * application context.
   */
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Builds a UTF-8 JSON answer with a head, a status carrying the given code and message, and a
   * data object whose rows array holds one element. Only the status varies between the cases
   * below.
   */
  private static byte[] answer(String code, String message) {
    return ("{\"head\":{\"pack_no\":\"900201\"},\"status\":{\"code\":\"" + code + "\",\"message\":\""
        + message + "\"},\"data\":{\"rows\":[{\"a\":1}]}}").getBytes(StandardCharsets.UTF_8);
  }

  @Test
  public void envelopeCodesDecideDataToastAndRelogin() {
    Envelope ok = new Envelope(activity);
    // Code 10010 counts as success, so data() returns the object and its rows array has the single
    // row that answer() put there.
    ok.onSuccess(200, new Header[0], answer("10010", "操作成功"));
    assertEquals(1, ok.data().optJSONArray("rows").length());

    Envelope ended = new Envelope(activity);
    // With 10050 the data is withheld, onRelogin runs once, and the toast shows the app's own
    // relogin_required text rather than the server's message.
    ended.onSuccess(200, new Header[0], answer("10050", "会话失效"));
    assertEquals(null, ended.data());
    assertEquals(1, ended.relogins);
    assertEquals(activity.getString(R.string.relogin_required), TestSupport.toastText());

    Envelope otherRole = new Envelope(activity);
    // 10051 also triggers one relogin, but here the toast shows the server's message unchanged.
    otherRole.onSuccess(200, new Header[0], answer("10051", "请用学生帐号登录"));
    assertEquals(1, otherRole.relogins);
    assertEquals("请用学生帐号登录", TestSupport.toastText());

    Envelope refused = new Envelope(activity);
    // Any other failing code, such as 10020, asks for no relogin and toasts the message followed
    // by the code in brackets.
    refused.onSuccess(200, new Header[0], answer("10020", "参数错误"));
    assertEquals(0, refused.relogins);
    assertEquals("参数错误（错误码：10020）", TestSupport.toastText());

    // Only a page can lead to the login; a service's handler just shows the message.
    Envelope fromService = new Envelope(RuntimeEnvironment.getApplication());
    fromService.onSuccess(200, new Header[0], answer("10050", "会话失效"));
    assertEquals(0, fromService.relogins);

    // An answer without a status counts as failed.
    Envelope noStatus = new Envelope(activity);
    noStatus.onSuccess(200, new Header[0], "{\"data\":{}}".getBytes(StandardCharsets.UTF_8));
    assertEquals(null, noStatus.data());
  }

  @Test
  public void packetCarriesHeadCookiesAndData() throws Exception {
    // The session cookie is stored first so the builder, given the same context, can put it into
    // head.cookie as JSON containing its value.
    BasicClientCookie session = new BasicClientCookie("JSESSIONID", "abc");
    session.setDomain("203.0.113.10");
    new PersistentCookieStore(activity).addCookie(session);
    JSONObject packet = new JSONObject(RequestPacketBuilder.buildRequestPacket(activity, "900213", "{\"stuid\":\"1\"}"));
    JSONObject head = packet.getJSONObject("head");
    assertEquals("900213", head.getString("pack_no"));
    assertEquals("1.0", head.getString("app_ver"));
    assertEquals("1.0", head.getString("pack_ver"));
    assertTrue(head.getString("cookie").contains("\"value\":\"abc\""));
    assertEquals("1", packet.getJSONObject("data").getString("stuid"));
    // A null data argument still yields an empty data object rather than no data key.
    assertEquals(0, new JSONObject(RequestPacketBuilder.buildRequestPacket(activity, "900213", null))
        .getJSONObject("data").length());
  }

  @Test
  public void valueChecksTreatNullTextAsBlank() {
    // The literal text "null" counts as blank, and so does a mix of a plain space and a no-break
    // space.
    assertTrue(ValueChecks.isBlank("null"));
    assertTrue(ValueChecks.isBlank(" \u00A0 "));
    assertFalse(ValueChecks.hasText("null"));
    assertTrue(ValueChecks.hasText("课表"));
  }

  @Test
  public void alarmRowsBelongToTheLoggedInUser() {
    // The DAO reads the current user id and role from the User scope, so both must be set before
    // the insert and the queries.
    PreferenceStore.putString(Scope.User, activity, "cur_user_id", "2024010101");
    PreferenceStore.putString(Scope.User, activity, "cur_user_role", "student");
    AlarmClockDao alarms = AlarmClockDao.getInstance(activity);
    AlarmClockData data = new AlarmClockData();
    data.setUserId("2024010101");
    data.setRole("student");
    data.setAlarmContent("课程名:高等数学");
    data.setAlarmTime("0");
    data.setIsClock("1");
    alarms.insert(data);
    assertTrue(alarms.hasRecord("课程名:高等数学"));
    // Another user sees none of it.
    PreferenceStore.putString(Scope.User, activity, "cur_user_id", "2024010102");
    assertFalse(alarms.hasRecord("课程名:高等数学"));
    assertEquals(0, alarms.getClockedAlarms().size());
  }
}
