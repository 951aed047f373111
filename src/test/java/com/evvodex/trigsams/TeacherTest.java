/*
 * Tests the teacher's entries of the personal centre under Robolectric against the replacement
 * server. openEntry logs in and waits until the centre shows the teacher's name before tapping an
 * entry. On the query pages, choose taps a year or term row, opens the chooser page itself and
 * passes its result back by hand. search makes both choices, presses search and waits for rows.
 * Rows are clicked by child index in the ListView, so only rows that are laid out can be reached.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teacher's functions from the personal centre: info, teaching tasks, exam arrangements. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  static String screen(Activity activity) {
    return TestSupport.screenText(activity.getWindow().getDecorView());
  }

  /** Logs the teacher in and opens the entry of the personal centre. */
  static Activity openEntry(String user, String name, int entry) throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn(user, "tea123");
    // Waiting for the name ensures the centre has taken up the login before an entry is tapped.
    TestSupport.waitFor(() -> screen(center).contains(name));
    center.findViewById(entry).performClick();
    return TestSupport.openNext(center);
  }

  /** Picks a row of the list page that the row opens, and hands its result back to the page. */
  static void choose(Activity page, int row, int list, int position) throws Exception {
    page.findViewById(row).performClick();
    // This takes the request out of the queue, so each choose call opens exactly the chooser it
    // started.
    Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
    Activity chooser = TestSupport.open(request);
    ListView items = chooser.findViewById(list);
    // position is a child index, equal to the adapter position only while the list has no header
    // and is not scrolled.
    items.performItemClick(items.getChildAt(position), position, position);
    shadowOf(page).receiveResult(request, shadowOf(chooser).getResultCode(),
        shadowOf(chooser).getResultIntent());
  }

  /** Chooses the year (from 2005 on) and term (0 spring, 1 autumn), searches and waits for rows. */
  static Activity search(Activity page, int year, int term) throws Exception {
    // Year rows start at 2005, so 2026 is row 21. Term row 0 is spring and row 1 is autumn.
    choose(page, R.id.layout_choose_year, R.id.lv_choose_year, year - 2005);
    choose(page, R.id.layout_choose_term, R.id.lv_choose_term, term);
    page.findViewById(R.id.btn_search).performClick();
    Activity list = TestSupport.openNext(page);
    ListView rows = list.findViewById(R.id.lv_list);
    // getChildCount counts laid-out rows, which appear only after the server's answer is bound.
    TestSupport.waitFor(() -> rows.getChildCount() > 0);
    return list;
  }

  static Activity openRow(Activity list, int position) throws Exception {
    ListView rows = list.findViewById(R.id.lv_list);
    rows.performItemClick(rows.getChildAt(position), position, position);
    return TestSupport.openNext(list);
  }

  @Test
  public void teacherSeesPersonalInfo() throws Exception {
    Activity info = openEntry("t1001", "张伟（t1001）", R.id.btn_tea_info);
    assertEquals("返回\n个人信息\nt1001\n张伟\n数学学院\n高等数学教研室\n汉族\n中共党员\n副教授\n副高级\n"
        + "zhangwei@campus.example\n010-60000001\n东校区教师公寓2-301\n100001\n", screen(info));
  }

  @Test
  public void teachingTasksOfTheChosenTermAndTheirDetail() throws Exception {
    Activity task = openEntry("t1001", "张伟（t1001）", R.id.btn_tea_task);
    task.findViewById(R.id.btn_search).performClick();
    // Searching before a year and term are chosen gives a toast and starts nothing.
    assertEquals("请先选择学年和学期", TestSupport.toastText());
    assertEquals(null, shadowOf(task).getNextStartedActivity());

    Activity list = search(task, 2026, 1);
    // Only the autumn 2026 task of this teacher: not the spring one (概率统计) nor others' tasks.
    assertEquals("返回\n教学任务\n2026学年 秋季学期\n线性代数\n计算机2501\n线代\n", screen(list));

    Activity detail = openRow(list, 0);
    assertEquals("返回\n教学任务详情\nMA201\n线性代数\n线代\n是\n理论课\n考试\n计算机2501\n38\n0\n",
        screen(detail));
  }

  @Test
  public void examArrangementDetailSwitchesItsAlarm() throws Exception {
    Activity exam = openEntry("t1001", "张伟（t1001）", R.id.btn_tea_exam);
    Activity list = search(exam, 2026, 1);
    assertEquals("返回\n考试安排列表\n2026学年 秋季学期\n线性代数\n2027-01-12 09:00\n西区教学楼 W-201\n线代\n",
        screen(list));
    ListView rows = list.findViewById(R.id.lv_list);
    // Before any alarm is set, the row hides its clock mark.
    assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_clock).getVisibility());

    Activity detail = openRow(list, 0);
    assertEquals("返回\nMA201\n线性代数\n线代\n2027-01-12 09:00\n西区教学楼 W-201\n张伟、陈静\n38\n"
        + "计算机2501\n02\n提醒\n", screen(detail));
    CheckBox alarm = detail.findViewById(R.id.cb_clock);
    AlarmClockDao alarms = AlarmClockDao.getInstance(detail);
    alarm.performClick();
    assertEquals("已开启提醒", TestSupport.toastText());
    // The stored alarm carries the exam's content along with the teacher's role and user id.
    List<AlarmClockData> clocked = alarms.getClockedAlarms();
    assertEquals(1, clocked.size());
    assertTrue(clocked.get(0).getAlarmContent().startsWith("课程名:线性代数,教室:西区教学楼 W-201,"));
    assertEquals("teacher", clocked.get(0).getRole());
    assertEquals("t1001", clocked.get(0).getUserId());
    // The row in the list behind the detail shows its mark later, hence the wait.
    TestSupport.waitFor(() -> rows.getChildAt(0).findViewById(R.id.iv_clock).getVisibility() == View.VISIBLE);

    alarm.performClick();
    assertEquals("已关闭提醒", TestSupport.toastText());
    assertEquals(0, alarms.getClockedAlarms().size());
    // Switching off keeps the record but drops it from the clocked alarms.
    assertTrue(alarms.hasRecord(clocked.get(0).getAlarmContent()));
  }

  @Test
  public void pastExamOffersNoAlarm() throws Exception {
    Activity exam = openEntry("t1001", "张伟（t1001）", R.id.btn_tea_exam);
    // Term 0 of 2026 is spring; its exam on 2026-07-06 is past at the server's date.
    Activity list = search(exam, 2026, 0);
    assertTrue(screen(list).contains("概率论与数理统计\n2026-07-06 09:00"));
    Activity detail = openRow(list, 0);
    assertEquals(View.GONE, detail.findViewById(R.id.cb_clock).getVisibility());
  }

  @Test
  public void sessionEndedBeforeTheListLeadsThroughTheLoginAndTheListLoads() throws Exception {
    Activity task = openEntry("t1002", "刘洋（t1002）", R.id.btn_tea_task);
    choose(task, R.id.layout_choose_year, R.id.lv_choose_year, 2026 - 2005);
    choose(task, R.id.layout_choose_term, R.id.lv_choose_term, 1);
    // The session is ended after the choices are made, so only the search request meets the ended
    // session.
    TestSupport.endSession();
    task.findViewById(R.id.btn_search).performClick();
    Activity list = TestSupport.openNext(task);

    CenterTest.reloginFrom(list, "t1002", "tea123");
    ListView rows = list.findViewById(R.id.lv_list);
    // After the login, the list loads this teacher's two tasks.
    TestSupport.waitFor(() -> rows.getChildCount() == 2);
    assertTrue(screen(list).contains("操作系统\n计算机2401,软件2401\n"));
  }
}
