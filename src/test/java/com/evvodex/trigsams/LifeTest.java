/*
 * Drives each entry of the campus-life grid end to end. The launcher opens 校园生活, tapEntry pages
 * through the ViewPager's grids and taps the entry by title, and each test checks the screen that
 * opens against the answers of the test server started in setUp. The current time comes from the
 * campus.now system property, which setUp saves and fixes and tearDown restores; one test moves it
 * outside the teaching weeks. Helpers read list rows, the paging footer and screen texts, and pick
 * answers a picker activity by tapping a row and feeding its result back to the caller.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvodex.trigsams.entity.Picture;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The twelve entries of the campus life grid, from the launcher through the campus server. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest {

  /**
   * The campus.now value from before the test, or null when it was unset, kept so tearDown can put
   * it back.
   */
  private String clock;

  /** The grid entry openEntry tapped last. */
  private static Picture tapped;

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
    // The server's "now": Tuesday of teaching week 9 of the 2026 autumn term, first section.
    clock = System.getProperty("campus.now");
    setNow("2026-11-03T08:30");
  }

  @After
  public void tearDown() {
    // Restoring the value keeps this class's fixed moment from reaching tests that run later in
    // the same JVM.
    setNow(clock);
  }

  private static void setNow(String now) {
    // A null value means the property was unset, so it is cleared; System.setProperty would throw
    // on a null value.
    if (now == null) {
      System.clearProperty("campus.now");
    } else {
      System.setProperty("campus.now", now);
    }
  }

  /** Opens 校园生活 from the launcher, taps the grid entry with that name and opens what it starts. */
  private static <T extends Activity> T openEntry(String name) throws Exception {
    return TestSupport.openNext(tapEntry(name));
  }

  /** Opens 校园生活 from the launcher and taps the grid entry with that name. */
  private static CampusLifeActivity tapEntry(String name) throws Exception {
    Activity main = TestSupport.open(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    main.findViewById(R.id.btn_campus_life).performClick();
    CampusLifeActivity life = TestSupport.openNext(main);
    ViewPager pager = (ViewPager) life.findViewById(R.id.vp_campus_life);
    // The pager only builds pages near the current one, so each page is made current without
    // animation and the main looper is idled before its grids are searched.
    for (int page = 0; page < pager.getAdapter().getCount(); page++) {
      pager.setCurrentItem(page, false);
      shadowOf(Looper.getMainLooper()).idle();
      // More than one page can be attached at once, so every child grid is scanned, and the first
      // title match wins.
      for (int c = 0; c < pager.getChildCount(); c++) {
        GridView grid = (GridView) pager.getChildAt(c);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
          // tapped is set before the title check, so after a successful return it holds the
          // matched entry, which tests read afterwards.
          tapped = (Picture) grid.getAdapter().getItem(i);
          if (name.equals(tapped.getTitle())) {
            // The tap passes no view, and both position and id equal the index in the grid's
            // adapter.
            grid.performItemClick(null, i, i);
            return life;
          }
        }
      }
    }
    // Reached only when no page holds an entry whose title equals name exactly.
    throw new AssertionError("no entry " + name);
  }

  /** The rows the list shows, each row's texts joined by spaces (headers and footers left out). */
  private static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Only positions the adapter reports as enabled are kept, so the added header and footer
      // views are not counted as data rows.
      if (adapter.isEnabled(i)) {
        // getView builds each row fresh, so its texts are read without layout. Trimming drops the
        // final newline and the inner newlines become spaces: "线性代数\nW-201\n" becomes "线性代数
        // W-201".
        rows.add(TestSupport.screenText(adapter.getView(i, null, list)).trim().replace('\n', ' '));
      }
    }
    return rows;
  }

  /** Opens the picker the activity started, taps the row with that text and hands the result back. */
  private static void pick(Activity from, String choice) throws Exception {
    // getNextStartedActivity consumes the recorded intent, so each call of pick handles exactly
    // one picker start.
    Intent request = shadowOf(from).getNextStartedActivity();
    Activity picker = TestSupport.open(request);
    ListView list = (ListView) picker.findViewById(R.id.list_view);
    int position = rows(list).indexOf(choice);
    // The failure message lists the rows actually shown, so a mismatched label is easy to spot.
    assertTrue(choice + " in " + rows(list), position >= 0);
    list.performItemClick(null, position, position);
    // Tapping a row must finish the picker; its result code and intent are then passed to the
    // calling activity, as the framework would do when the picker closes.
    assertTrue(picker.isFinishing());
    shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
  }

  /** The screen's paged list, once its first page has come (rows or the end footer). */
  private static ListView loaded(Activity activity) throws Exception {
    // A one-element array, because the lambda may not assign to a local variable but can fill an
    // array slot.
    PullToRefreshListView[] found = new PullToRefreshListView[1];
    // The first page has arrived when the list exists and shows either at least one data row or
    // the end footer, which covers an empty result.
    TestSupport.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView())) != null
        && (rows(found[0].getRefreshableView()).size() > 0 || footer(found[0].getRefreshableView()) != null));
    return found[0].getRefreshableView();
  }

  private static PullToRefreshListView find(View view) {
    if (view instanceof PullToRefreshListView) {
      return (PullToRefreshListView) view;
    }
    // Depth-first search of the view tree; for a view that is not a ViewGroup the loop ends at
    // once and null is returned.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      PullToRefreshListView v = find(((ViewGroup) view).getChildAt(i));
      if (v != null) {
        return v;
      }
    }
    return null;
  }

  /** The paging footer's text, or null when the list shows none. */
  private static String footer(ListView list) {
    // The paging footer counts as present only when the list has at least two footer views, and it
    // is read from the last adapter position.
    if (list.getFooterViewsCount() < 2) {
      return null;
    }
    View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    return ((TextView) footer.findViewById(R.id.footer_text)).getText().toString();
  }

  /** Taps the data row at that index of the list and opens what it starts. */
  private static Activity openRow(Activity activity, ListView list, int index) throws Exception {
    // Adding the header count turns a data index into a list position, while the id passed is the
    // data index itself.
    list.performItemClick(null, list.getHeaderViewsCount() + index, index);
    return TestSupport.openNext(activity);
  }

  /** The texts the activity's screen shows, one per line. */
  private static String text(Activity activity) {
    return TestSupport.screenText(activity.getWindow().getDecorView());
  }

  private static void waitForText(Activity activity, int id) throws Exception {
    // The field is filled only after the server answers, so the test polls until it holds any
    // text.
    TestSupport.waitFor(() -> ((TextView) activity.findViewById(id)).length() > 0);
  }

  @Test
  public void allSchedulesFoundByClassNameAndShownInDetail() throws Exception {
    AllScheduleActivity search = openEntry("全校课表");
    // tapped still refers to the entry matched in openEntry, so its image can be checked after the
    // next screen has opened.
    assertEquals(R.drawable.life_schedule, tapped.getImageId());
    ((EditText) search.findViewById(R.id.et_class_name)).setText("计算机2501");
    search.findViewById(R.id.btn_by_course).performClick();
    AllScheduleListActivity result = TestSupport.openNext(search);
    ListView list = loaded(result);
    assertEquals(Arrays.asList("数据结构 刘洋 S-202 1-16周 星期一 5-6节", "数据结构 刘洋 S-202 1-16周 星期四 5-6节",
        "大学英语(三) 陈静 W-101 1-16周 星期五 3-4节", "线性代数 张伟 W-201 1-12周 星期二 1-2节",
        "线性代数 张伟 W-201 1-12周 星期四 3-4节"), rows(list));
    // All five rows came in the first page, so the footer already reports that there is no more
    // data.
    assertEquals("没有更多数据了", footer(list));
    // Index 3 is the first 线性代数 row; its detail screen shows each field on its own line, in layout
    // order.
    Activity detail = openRow(result, list, 3);
    assertEquals("返回\n课程安排详情\n西校区\n数学学院\nW-201\nMA201\n线性代数\n02\nt1001\n张伟\n3\n1-12周\n星期二\n1-2节\n"
        + "计算机2501\n38\n", text(detail));
  }

  @Test
  public void scheduleAtTheCurrentTeachingTimeByKeyword() throws Exception {
    ScheduleQueryByTimeActivity query = openEntry("课表查询");
    waitForText(query, R.id.tv_current_time);
    // Week 9, Tuesday and the first section are derived from the campus.now value set in setUp.
    assertEquals("当前时间：2026年11月03日 08时30分 第9周 星期二 第1大节",
        ((TextView) query.findViewById(R.id.tv_current_time)).getText().toString());
    query.findViewById(R.id.layout_keyword).performClick();
    // The keyword picker selects which field the text typed into et_key is matched against.
    pick(query, "教师姓名");
    assertEquals("教师姓名", ((TextView) query.findViewById(R.id.tv_keyword)).getText().toString());
    ((EditText) query.findViewById(R.id.et_key)).setText("张伟");
    query.findViewById(R.id.btn_by_tea).performClick();
    ScheduleByTimeListActivity result = TestSupport.openNext(query);
    ListView list = loaded(result);
    assertEquals(Arrays.asList("线性代数 张伟 W-201"), rows(list));
    assertTrue(text(openRow(result, list, 0)).contains("W-201\nMA201\n线性代数\n02\nt1001\n张伟\n3\n1-12周\n星期二\n1-2节\n"));
  }

  @Test
  public void freeClassroomsOfTheChosenCampusAndBuilding() throws Exception {
    ClassroomQueryActivity query = openEntry("教室查询");
    waitForText(query, R.id.tv_current_time);
    query.findViewById(R.id.layout_campus).performClick();
    pick(query, "西校区");
    query.findViewById(R.id.layout_building).performClick();
    pick(query, "西区教学楼");
    // The room type stays at its default, 全部.
    assertTrue(text(query).contains("校区\n西校区\n教学楼\n西区教学楼\n教室类型\n全部\n"));
    query.findViewById(R.id.btn_free).performClick();
    // The free-room results appear in the query screen itself, so the list is looked up there
    // rather than in a new activity.
    ListView list = loaded(query);
    // W-201 has 线性代数 now.
    assertEquals(Arrays.asList("西校区 西区教学楼 W-101 多媒体教室", "西校区 西区教学楼 W-102 普通教室"), rows(list));
    assertEquals("返回\n教室详情\n校区\n西校区\n教学楼\n西区教学楼\n教室\nW-101\n教室类型\n多媒体教室\n课桌数\n60\n"
        + "容纳人数\n120\n使用状态\n空闲\n", text(openRow(query, list, 0)));
    // The rooms of the same choice in use now.
    query.findViewById(R.id.btn_use).performClick();
    // The in-use rows replace the free ones in the same list, so the test polls that list until it
    // holds only the occupied room.
    TestSupport.waitFor(() -> rows(find(query.getWindow().getDecorView()).getRefreshableView())
        .equals(Arrays.asList("西校区 西区教学楼 W-201 多媒体教室")));
  }

  @Test
  public void examArrangementsOfADepartmentAndClass() throws Exception {
    ExamArrangeActivity query = openEntry("考试安排");
    query.findViewById(R.id.layout_dept).performClick();
    pick(query, "计算机学院");
    ((EditText) query.findViewById(R.id.et_search_bar)).setText("计算机2501");
    query.findViewById(R.id.btn_search).performClick();
    ListView list = loaded(query);
    assertEquals(Arrays.asList("高等数学A(下) 张伟 2026-07-07 09:00-11:00 合班：计算机2501 西区教学楼 W-201",
        "线性代数 张伟 2027-01-12 09:00-11:00 合班：计算机2501 西区教学楼 W-201",
        "数据结构 刘洋 2027-01-14 14:00-16:00 合班：计算机2501 实验楼 S-202",
        "大学英语(三) 陈静 2027-01-18 09:00-11:00 合班：计算机2501 西区教学楼 W-101"), rows(list));
    // Index 2 is the 数据结构 exam; its detail adds the exam week, weekday and section that the list
    // row leaves out.
    String detail = text(openRow(query, list, 2));
    assertTrue(detail, detail.contains("课程名称\n数据结构\n课程编号\nCS102\n教学班号\n02\n开课院系\n计算机学院\n任课教师\n刘洋\n"
        + "班级\n计算机2501\n考试日期\n2027-01-14\n考试时间\n14:00-16:00\n考试周次\n第19周\n星期\n星期四\n大节\n第三大节\n"
        + "考试地点\n实验楼 S-202\n考试人数\n38\n"));
  }

  @Test
  public void schoolCalendarMonthWithLunarDaysAndItsDescription() throws Exception {
    SchoolCalendarActivity calendar = openEntry("校历");
    // The adapter exists only once the calendar data has arrived, and the date dialog is used only
    // after that.
    TestSupport.waitFor(() -> calendar.adapter != null);
    calendar.findViewById(R.id.tv_choose_date).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePickerDialog counts months from 0, so 9 selects October.
    picker.updateDate(2026, 9, 1);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The month changes after a new server answer, so the test waits until the adapter's display
    // month is "10".
    TestSupport.waitFor(() -> "10".equals(calendar.adapter.getDisplayMonth()));
    assertTrue(text(calendar).contains("2026年10月"));
    GridView grid = calendar.calendarGrid;
    StringBuilder cells = new StringBuilder();
    // Each grid row holds eight cells, a week label and then seven days, so a newline follows
    // every cell with i % 8 == 7 and a bar follows the others. Cell 7 ends the first line and cell
    // 8 starts 第5周; days from the neighbouring months fill the first and last weeks.
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      cells.append(TestSupport.screenText(grid.getAdapter().getView(i, null, grid)).replace('\n', ' '))
          .append(i % 8 == 7 ? "\n" : "|");
    }
    assertEquals("第4周 |28 十八 |29 十九 |30 二十 |1 国庆节 |2 国庆节 |3 国庆节 |4 国庆节 \n"
        + "第5周 |5 国庆节 |6 国庆节 |7 国庆节 |8 廿八 |9 廿九 |10 九月 |11 初二 \n"
        + "第6周 |12 初三 |13 初四 |14 初五 |15 初六 |16 初七 |17 初八 |18 初九 \n"
        + "第7周 |19 初十 |20 十一 |21 十二 |22 十三 |23 十四 |24 十五 |25 十六 \n"
        + "第8周 |26 十七 |27 十八 |28 十九 |29 二十 |30 廿一 |31 廿二 |1 廿三 \n", cells.toString());
    // Holidays are red (the picked day 1 has the highlight instead).
    assertEquals(Color.RED, ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.tvtext))
        .getCurrentTextColor());
    calendar.findViewById(R.id.btn_detail).performClick();
    // The description screen loads its text separately, so it is waited for before it is compared.
    Activity desc = TestSupport.openNext(calendar);
    waitForText(desc, R.id.tv_description);
    assertEquals("2026年10月校历说明：\n本月为2026秋季学期第4-8周。\n10月1日至10月7日：国庆节（放假，共7天）",
        ((TextView) desc.findViewById(R.id.tv_description)).getText().toString());
  }

  @Test
  public void qqContactsListed() throws Exception {
    QQActivity qq = openEntry("联络QQ");
    // No wait is needed, since the list is already filled when the screen opens.
    List<String> rows = rows((ListView) qq.findViewById(R.id.lv_qq));
    assertEquals(6, rows.size());
    assertEquals("教务处咨询 QQ：2853300120", rows.get(1));
  }

  @Test
  public void studyRoomTimetableGroupsPeriodsBySection() throws Exception {
    TimeTableActivity table = openEntry("自习室开放时间");
    // Only the start and the end of the table are checked: the first two sections' periods and the
    // evening section's three periods.
    assertTrue(text(table).startsWith("返回\n自习室开放时间\n上午(第Ⅰ大节)\n第1节\n7:50-8:35\n第2节\n8:40-9:25\n"
        + "上午(第Ⅱ大节)\n第3节\n9:40-10:25\n"));
    assertTrue(text(table).endsWith("晚上(第Ⅴ大节)\n第11节\n19:00-19:45\n第12节\n19:50-20:35\n第13节\n20:40-21:25\n"));
  }

  @Test
  public void schoolBusShowsTheBusArticle() throws Exception {
    BusArrangeActivity bus = openEntry("校车安排");
    // The article arrives through loadDataWithBaseURL once it has been fetched, so the shadow is
    // polled until such a load has happened.
    TestSupport.waitFor(() -> shadowOf(bus.webView).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(bus.webView).getLastLoadDataWithBaseURL().data
        .contains("<td>东校区正门</td><td>07:10、07:30、12:10、17:50</td>"));
  }

  @Test
  public void workGuideAndCommonProblemsAreNotOpenYet() throws Exception {
    for (String name : new String[] {"办事指南", "常见问题"}) {
      // Resetting the toasts makes toastText reflect the toast of this entry, not the one shown
      // for the previous entry.
      ShadowToast.reset();
      CampusLifeActivity life = tapEntry(name);
      assertEquals(name, "该功能暂未开放，敬请期待", TestSupport.toastText());
      // These entries only toast and start no activity.
      assertNull(name, shadowOf(life).getNextStartedActivity());
    }
  }

  @Test
  public void contactPhonesOpenTheDialer() throws Exception {
    ContactPhoneActivity phones = openEntry("联络电话");
    ViewGroup contacts = (ViewGroup) phones.findViewById(R.id.layout_contact);
    // Seven child views, of which row 1 is checked. Tapping the row and tapping its call button
    // must each start ACTION_DIAL with a tel: URI of the number shown.
    assertEquals(7, contacts.getChildCount());
    View row = contacts.getChildAt(1);
    assertEquals("教务处\n0571-88880101\n拨打\n", TestSupport.screenText(row));
    row.performClick();
    Intent dial = shadowOf(phones).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0571-88880101", dial.getDataString());
    row.findViewById(R.id.btn_call).performClick();
    assertEquals("tel:0571-88880101", shadowOf(phones).getNextStartedActivity().getDataString());
  }

  @Test
  public void friendlyLinksOpenInTheBrowser() throws Exception {
    FriendlyLinkActivity links = openEntry("友情链接");
    ListView list = (ListView) links.findViewById(R.id.lv_link);
    assertEquals("中国知网 https://www.cnki.net", rows(list).get(4));
    // The index 4 serves both as the row index from rows and as the list position, which holds
    // only while this list has no header views.
    list.performItemClick(null, 4, 4);
    Intent view = shadowOf(links).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://www.cnki.net", view.getDataString());
  }

  @Test
  public void keyTextWithoutAKeywordAsksForOne() throws Exception {
    ScheduleQueryByTimeActivity query = openEntry("课表查询");
    waitForText(query, R.id.tv_current_time);
    EditText key = (EditText) query.findViewById(R.id.et_key);
    // Before a keyword is chosen, tapping the key field toasts a prompt and leaves the field
    // unfocusable; picking a keyword makes it editable.
    key.performClick();
    assertEquals("请先选择关键字", TestSupport.toastText());
    assertFalse(key.isFocusableInTouchMode());
    query.findViewById(R.id.layout_keyword).performClick();
    pick(query, "课程名称");
    assertTrue(key.isFocusableInTouchMode());
  }

  @Test
  public void outsideTeachingWeeksTheTimeSearchesAreOff() throws Exception {
    // Overrides the moment set in setUp for this test only; tearDown still restores the saved
    // value.
    setNow("2026-08-01T10:00");
    ScheduleQueryByTimeActivity schedule = openEntry("课表查询");
    // The buttons are disabled only after the time check answers, so the test waits on one button
    // and then checks that its partner is also disabled, and that each screen toasts its own
    // reason.
    TestSupport.waitFor(() -> !schedule.courseButton.isEnabled());
    assertEquals("当前不在教学时间内，无法查询课表", TestSupport.toastText());
    assertFalse(schedule.teaButton.isEnabled());
    ClassroomQueryActivity rooms = openEntry("教室查询");
    TestSupport.waitFor(() -> !rooms.freeButton.isEnabled());
    assertEquals("当前不在教学时间内，无法查询教室", TestSupport.toastText());
    assertFalse(rooms.useButton.isEnabled());
  }
}
