package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evvodex.trigsams.dao.AppDatabaseHelper;
import com.evvodex.trigsams.service.ClockAlarmService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

/** Alarms: set on an exam, listed, switched off and on, and fired as a notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

  /**
   * Every test here logs in or reads lists, so the campus server is started before each one.
   */
  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  /** Opens the first current exam's detail and switches its alarm as given. */
  private static Activity switchExamAlarm(PersonalCenterActivity center, boolean on) throws Exception {
    center.findViewById(R.id.btn_exam_query).performClick();
    Activity exams = TestSupport.openNext(center);
    ListView list = (ListView) exams.findViewById(R.id.lv_list);
    // The exam list fills in after the server answers, so the test waits for at least one row
    // before tapping position 0.
    TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    list.performItemClick(null, 0, 0);
    Activity detail = TestSupport.openNext(exams);
    CheckBox clock = (CheckBox) detail.findViewById(R.id.cb_clock);
    // The switch has to show for this exam, or the alarm steps below would test nothing.
    assertEquals(View.VISIBLE, clock.getVisibility());
    clock.setChecked(on);
    return detail;
  }

  @Test
  public void examAlarmIsListedSwitchedAndFires() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2025010101", "stu123");
    // The alarm list, opened while no alarm is set, shows the alarm once it is set.
    center.findViewById(R.id.btn_stu_clock).performClick();
    Activity empty = TestSupport.openNext(center);
    assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_null).getVisibility());
    switchExamAlarm(center, true);
    // The list page was opened before the alarm existed and is not reopened, so this checks that
    // it refreshes itself when an alarm is switched on.
    ListView first = (ListView) empty.findViewById(R.id.lv_clock);
    assertEquals(View.VISIBLE, first.getVisibility());
    assertEquals(1, first.getAdapter().getCount());
    assertEquals(center.getString(R.string.open_clock), TestSupport.toastText());
    AlarmManager alarms = (AlarmManager) center.getSystemService(Context.ALARM_SERVICE);
    // The PendingIntent of the scheduled alarm must target ClockAlarmService; its saved intent is
    // reused below to start the service directly.
    ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarms).getNextScheduledAlarm();
    Intent fire = shadowOf(scheduled.operation).getSavedIntent();
    assertEquals(ClockAlarmService.class.getName(), fire.getComponent().getClassName());

    // The alarm list shows it; its detail switches it off, and the list empties.
    center.findViewById(R.id.btn_stu_clock).performClick();
    Activity list = TestSupport.openNext(center);
    ListView clocks = (ListView) list.findViewById(R.id.lv_clock);
    assertEquals(1, clocks.getAdapter().getCount());
    String content = TestSupport.screenText(clocks);
    assertTrue(content, content.contains("考试时间"));
    clocks.performItemClick(null, 0, 0);
    Activity detail = TestSupport.openNext(list);
    ((CheckBox) detail.findViewById(R.id.cb_clock)).setChecked(false);
    assertEquals(center.getString(R.string.close_clock), TestSupport.toastText());
    assertEquals(View.VISIBLE, list.findViewById(R.id.layout_null).getVisibility());

    // Switched on again on the exam; when its time comes the service shows the reminder once.
    switchExamAlarm(center, true);
    // The reminder's time comes: its stored time, half an hour before the exam, is now past.
    SQLiteDatabase db = new AppDatabaseHelper(center).getWritableDatabase();
    ContentValues due = new ContentValues();
    // One minute in the past, so the alarm counts as due. The null where clause updates every row,
    // which here is the one alarm.
    due.put("alarm_time", String.valueOf(ShadowSystem.currentTimeMillis() - 60000));
    db.update("i_alarm_clock", due, null, null);
    db.close();
    // The service is started twice with start ids 1 and 2; the single notification asserted below
    // shows that a due reminder is shown only once.
    Robolectric.buildService(ClockAlarmService.class, fire).create().startCommand(0, 1);
    Robolectric.buildService(ClockAlarmService.class, fire).create().startCommand(0, 2);
    NotificationManager manager = (NotificationManager) center.getSystemService(Context.NOTIFICATION_SERVICE);
    List<String> shown = new ArrayList<>();
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      shown.add(String.valueOf(notification.tickerText));
    }
    assertEquals(1, shown.size());
    assertTrue(shown.get(0), shown.get(0).contains("考试时间"));
  }
}
