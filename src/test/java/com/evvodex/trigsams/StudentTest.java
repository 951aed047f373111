/*
 * Drives the student side of the personal centre end to end under Robolectric against the
 * replacement server. Each test logs in with TestSupport.loggedIn, taps a centre entry, opens each
 * activity the app starts with TestSupport.openNext and compares the screen text with the server's
 * data. Under Robolectric a started activity is only recorded, not run, so the test opens it
 * itself. Results that pages return are passed back by hand with shadowOf(...).receiveResult. The
 * helpers at the bottom read list rows by binding each adapter row off screen, and click rows at
 * positions adjusted for header views.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evvodex.trigsams.dao.AlarmClockDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The student functions of the personal centre, run from the centre as a logged-in student against
 * the replacement server. Tests that change the server's state use their own students.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentTest {

  /**
   * Runs before each test. The server starts only on the first call in the JVM, but every call
   * resets the device clock and clears the DAO singletons.
   */
  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  @Test
  public void personalInfoShowsTheStudentsProfileAndCredits() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity info = open(center, R.id.btn_stu_info);
    // The whole window is compared in layout order, one line for each visible TextView that has
    // text, so adding, hiding or reordering any label on this page changes the expected string.
    assertEquals("返回\n个人信息\n2024010102\n王芳\n计算机学院\n计算机科学与技术\n人工智能方向\n普通本科\n2024\n"
        + "计算机2401\n居民身份证\n110101200608080022\nwangfang@stu.campus.example\n13800000002\n"
        + "东校区学生公寓5号楼210\n100001\n160\n45\n2\n4\n", text(info));
  }

  @Test
  public void myScheduleOfTheCurrentTermWithACourseAlarm() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity terms = open(center, R.id.btn_stu_schedule);
    ListView termList = terms.findViewById(R.id.lv_term);
    // The term list is filled after a request, so the test waits until an adapter is set before
    // reading its rows.
    TestSupport.waitFor(() -> termList.getAdapter() != null);
    // From the year of entry up to the term the server names as current (2026 autumn).
    assertEquals(Arrays.asList("2024年 秋季学期", "2025年 春季学期", "2025年 秋季学期", "2026年 春季学期",
        "2026年 秋季学期"), rows(termList));
    // Index 4 is the last row, the current 2026 autumn term; clicking it starts the week page.
    clickRow(termList, 4);
    Activity week = TestSupport.openNext(terms);
    ListView monday = week.findViewById(R.id.fragment_listview);
    // Monday's list counts as ready once all five class slots are bound, whether or not they hold
    // a course.
    TestSupport.waitFor(() -> monday.getAdapter().getCount() == 5);
    assertTrue(text(week).contains("星期一\n星期二\n星期三\n星期四\n星期五\n"));
    // Only the first slot holds a course. The other four show just their period and time, because
    // empty or hidden fields add nothing to a row's text.
    assertEquals(Arrays.asList("1-2 08:00-09:40 操作系统 刘洋 1-201 1-16周 第一大节", "3-4 10:00-11:40 第二大节",
        "5-6 14:00-15:40 第三大节", "7-8 16:00-17:40 第四大节", "9-10 19:00-20:40 第五大节"), rows(monday));

    clickRow(monday, 0);
    Activity detail = TestSupport.openNext(week);
    assertEquals("返回\n第一大节\n1-2\n08:00-09:40\n操作系统\n刘洋\n1-201\n1-16周\n提醒\n", text(detail));
    CheckBox clock = detail.findViewById(R.id.cb_clock);
    // The DAO is queried with this string, which the test expects the page to store for the
    // course. If the page builds it differently, both lookups below fail.
    String key = "星期:星期一,课节序号:1-2,时间:08:00-09:40,班级名:第一大节,课程信息:操作系统\n刘洋\n1-201\n1-16周";
    AlarmClockDao alarms = AlarmClockDao.getInstance(detail);
    // The first click switches the alarm on and the second switches it off. Switching it off keeps
    // the record but clears its clocked flag, which the final hasRecord and isClocked pair checks.
    clock.performClick();
    assertEquals("已开启提醒", TestSupport.toastText());
    assertTrue(alarms.isClocked(key));
    // The week list marks the course with the clock.
    ImageView mark = monday.getAdapter().getView(0, null, monday).findViewById(R.id.iv_clock);
    assertEquals(View.VISIBLE, mark.getVisibility());
    assertNotNull(mark.getDrawable());
    clock.performClick();
    assertEquals("已关闭提醒", TestSupport.toastText());
    assertTrue(alarms.hasRecord(key));
    assertFalse(alarms.isClocked(key));
  }

  @Test
  public void scoresOfATermAndOneScoresDetail() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity terms = open(center, R.id.btn_score_query);
    ListView termList = terms.findViewById(R.id.lv_term);
    // The row's text is checked before clicking it, so a change in term order fails here instead
    // of opening the wrong term.
    assertEquals("2025年 秋季学期", rows(termList).get(3));
    clickRow(termList, 3);
    Activity list = TestSupport.openNext(terms);
    ListView scores = list.findViewById(R.id.lv_list);
    // The score list loads after the page opens; its count stays zero until the server answers.
    TestSupport.waitFor(() -> scores.getCount() > 0);
    assertTrue(text(list).startsWith("返回\n成绩列表\n学年：2025　学期：秋\n"));
    assertEquals(Arrays.asList("计算机组成原理 计算机学院 刘洋 4 70", "大学英语(三) 外国语学院 陈静 2 91",
        "创新创业基础 创新创业学院 孙磊 2 优秀", "线性代数 数学学院 张伟 3 75"), rows(scores));
    clickRow(scores, 0);
    Activity detail = TestSupport.openNext(list);
    assertEquals("返回\n成绩详情\n学年：2025　学期：秋\n计算机学院\n计算机组成原理\nCS201\n01\n4\n70\n刘洋\n"
        + "专业基础课\n必修\n否\n否\n是\n", text(detail));
  }

  @Test
  public void currentAndAllExamsWithAnExamAlarm() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity current = open(center, R.id.btn_exam_query);
    ListView exams = current.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> exams.getCount() > 0);
    // The current list holds the three 2027 exams. The all-exams page reached through the search
    // bar lists six, adding three from 2026.
    assertEquals(Arrays.asList("操作系统 2027-01-11 09:00 第一教学楼 1-201", "计算机网络 2027-01-13 14:00 第一教学楼 1-101",
        "软件工程 2027-01-15 09:00 第一教学楼 1-301"), rows(exams));
    clickRow(exams, 2);
    Activity detail = TestSupport.openNext(current);
    assertEquals("返回\n软件工程\nCS301\n2027-01-15 09:00\n第一教学楼 1-301\n课程考查\n提醒\n", text(detail));

    // The search bar opens a separate all-exams page rather than filtering this list in place.
    current.findViewById(R.id.layout_search_bar).performClick();
    Activity all = TestSupport.openNext(current);
    // That page keeps its list inside a pull-to-refresh fragment, so the list is reached through
    // refreshList, and its rows arrive later, hence the wait for six.
    ListView allExams = refreshList(all);
    TestSupport.waitFor(() -> rows(allExams).size() == 6);
    assertEquals(Arrays.asList("高等数学A(下) 2026-01-20 09:00 第一教学楼 1-101",
        "概率论与数理统计 2026-07-06 09:00 第一教学楼 1-201", "数据库系统 2026-07-08 14:00 实验楼 S-201",
        "操作系统 2027-01-11 09:00 第一教学楼 1-201", "计算机网络 2027-01-13 14:00 第一教学楼 1-101",
        "软件工程 2027-01-15 09:00 第一教学楼 1-301"), rows(allExams));
  }

  @Test
  public void signingUpThenCancellingShowsInMyApplications() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity list = open(center, R.id.btn_exam_apply);
    ListView tests = list.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> tests.getCount() > 0);
    assertEquals(Arrays.asList("2027年上半年全国大学英语四级考试 2027-06-12 09:00 N2601",
        "2027年上半年全国大学英语六级考试 2027-06-12 15:00 N2602",
        "2027年3月全国计算机等级考试(二级Python) 2027-03-27 13:30 N2603"), rows(tests));
    clickRow(tests, 2);
    // The intent is peeked before openNext because peek leaves it queued, while
    // getNextStartedActivity inside openNext removes it. It is needed later to route the detail's
    // result back to the list.
    Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
    Activity detail = TestSupport.openNext(list);
    // The detail fills in after a request, so the test waits for text from its last field before
    // comparing.
    TestSupport.waitFor(() -> text(detail).contains("上机考试"));
    assertEquals("返回\n报名详情\n2027年3月全国计算机等级考试(二级Python)\n2027-03-27 13:30\n全校\n不限\n2024,2025\n"
        + "普通本科\n2026-12-05 至 2027-01-05\n在校学生均可报名\n上机考试，考试费80元。\n报名\n", text(detail));
    detail.findViewById(R.id.btn_apply).performClick();
    // confirm reads the dialog's text and presses its positive button in one step.
    assertEquals("提示\n确定报名参加该考试吗？\n确定\n取消\n", confirm());
    // A successful sign-up closes the detail with RESULT_OK. The result is then handed to the list
    // page by hand, as the system would.
    TestSupport.waitFor(detail::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

    // The centre is still alive behind the list, so "my applications" opens from it directly and
    // shows the new sign-up with no number assigned yet.
    Activity mine = open(center, R.id.btn_personal_exam_apply);
    ListView applications = mine.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> applications.getCount() > 0);
    assertEquals(Arrays.asList("2027年3月全国计算机等级考试(二级Python) (暂无成绩) 2027-03-27 13:30 "
        + "证件号码:110101200608080022 无准考证号 已报名"), rows(applications));
    clickRow(applications, 0);
    // This is peeked again for the new page, because the earlier intent belonged to the list page.
    started = shadowOf(mine).peekNextStartedActivityForResult().intent;
    Activity signedUp = TestSupport.openNext(mine);
    TestSupport.waitFor(() -> text(signedUp).contains("上机考试"));
    assertTrue(text(signedUp).endsWith("上机考试，考试费80元。\n取消报名\n"));
    signedUp.findViewById(R.id.btn_cancel).performClick();
    assertEquals("提示\n确定取消该考试的报名吗？\n确定\n取消\n", confirm());
    TestSupport.waitFor(signedUp::isFinishing);
    shadowOf(mine).receiveResult(started, Activity.RESULT_OK, shadowOf(signedUp).getResultIntent());
    // Once the cancel result is delivered, the page ends up with no rows: the list is hidden and a
    // no-data toast is shown.
    TestSupport.waitFor(() -> applications.getVisibility() == View.GONE);
    assertEquals("暂无数据", TestSupport.toastText());
  }

  /** On a screen tall enough that every question of the paper is laid out. */
  @Test
  @Config(qualifiers = "h3000dp")
  public void evaluatingACourseAsksForEveryAnswerThenShowsTheResult() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity list = open(center, R.id.btn_evaluation);
    ListView courses = list.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> courses.getCount() > 0);
    // 周敏's photo comes cut off (not whole Base64); her row shows all the same.
    assertEquals(Arrays.asList("刘洋 操作系统 CS202", "孙磊 计算机网络 CS204", "孙磊 软件工程 CS301", "周敏 音乐鉴赏 GE201"),
        rows(courses));
    // The icon of the first row is checked only for having a drawable, not for what it shows.
    assertNotNull(((ImageView) row(courses, 0).findViewById(R.id.iv_icon)).getDrawable());
    clickRow(courses, 2);
    Activity now = TestSupport.openNext(list);
    // Waiting for question 7, the last item, ensures the whole paper has loaded and been laid out
    // before its views are searched.
    TestSupport.waitFor(() -> text(now).contains("7.您对本课程和任课教师的意见与建议"));
    assertTrue(text(now).startsWith("返回\n在线评教\n2026-2027学年秋季学期课堂教学质量评价（软件工程 / 孙磊）\n"
        + "1.教师备课充分，讲解清晰、重点突出\n优秀\n良好\n中等\n及格\n差\n"));
    now.findViewById(R.id.btn_submit).performClick();
    // A blank paper is refused with a toast and no confirm dialog.
    assertEquals("还有评价项未填写，请填写完整后再提交", TestSupport.toastText());

    ListView paper = now.findViewById(R.id.lv_list);
    // views walks only the ListView's laid-out children, which is why the tall screen qualifier is
    // needed. Clicking every 优秀 button answers each choice question once.
    for (View option : views(paper, RadioButton.class)) {
      if ("优秀".contentEquals(((RadioButton) option).getText())) {
        option.performClick();
      }
    }
    // Reset so the next assertion cannot pass on the earlier toast, which carries the same text.
    ShadowToast.reset();
    now.findViewById(R.id.btn_submit).performClick();
    // The comment is an item too.
    assertEquals("还有评价项未填写，请填写完整后再提交", TestSupport.toastText());
    // The comment box is the first visible EditText in the paper; hidden ones in other rows are
    // skipped.
    EditText comment = (EditText) views(paper, EditText.class).stream()
        .filter(v -> v.getVisibility() == View.VISIBLE).findFirst().get();
    // The text is set between gaining and losing focus, as when a user types into the box and then
    // moves on.
    comment.requestFocus();
    comment.setText("讲解清楚，案例丰富");
    comment.clearFocus();
    now.findViewById(R.id.btn_submit).performClick();
    assertEquals("提示\n提交后将不能修改，确定提交评教结果吗？\n确定\n取消\n", confirm());
    // Confirming sends the paper. The page finishes itself after the server accepts it and shows
    // the success toast.
    TestSupport.waitFor(now::isFinishing);
    assertEquals("评教结果提交成功", TestSupport.toastText());

    // Evaluated now, the course opens its result, which counts this evaluation.
    Activity again = open(center, R.id.btn_evaluation);
    ListView evaluated = again.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> evaluated.getCount() > 0);
    // Row 2 is the same 软件工程 course, which now opens the result page instead of the paper.
    clickRow(evaluated, 2);
    Activity result = TestSupport.openNext(again);
    TestSupport.waitFor(() -> text(result).contains("CS301"));
    assertEquals("返回\n评教结果\nCS301\n软件工程\nt1004\n孙磊\n3\n87.67\n11.15\n良好\n100\n73\n", text(result));
  }

  @Test
  public void comprehensiveScoresAndADetail() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity list = open(center, R.id.btn_comprehensive_score);
    ListView scores = list.findViewById(R.id.lv_score);
    // The comprehensive-score list is filled by a request after the page opens, so the test waits
    // for its first row.
    TestSupport.waitFor(() -> scores.getCount() > 0);
    assertEquals(Arrays.asList("学年：2025　学期：春 校园歌手大赛三等奖 良好"), rows(scores));
    clickRow(scores, 0);
    Activity detail = TestSupport.openNext(list);
    assertEquals("返回\n综合成绩详情\n学年：2025　学期：春\n校园歌手大赛三等奖\n校团委\n文体活动\n学院认定\n2024010102\n"
        + "王芳\n良好\n", text(detail));
  }

  @Test
  public void learningProgressByTermAndByCourseGroup() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity progress = open(center, R.id.btn_learning_progress);
    // The page adds its tabs after it opens, so the test waits until the pull-to-refresh list
    // exists before asking for it.
    TestSupport.waitFor(() -> progress.findViewById(com.developer.R.id.list_view) != null);
    ListView byTerm = refreshList(progress);
    // There are five terms, from the 2024 autumn of entry up to the current 2026 autumn, as on the
    // schedule.
    TestSupport.waitFor(() -> rows(byTerm).size() == 5);
    assertTrue(text(progress).contains("学期\n课程组\n"));
    assertEquals(Arrays.asList("2024秋季学期（第1学期）", "2025春季学期（第2学期）", "2025秋季学期（第3学期）",
        "2026春季学期（第4学期）", "2026秋季学期（第5学期）"), rows(byTerm));
    clickRow(byTerm, 4);
    Activity termCourses = TestSupport.openNext(progress);
    ListView courses = termCourses.findViewById(R.id.lv_class_list);
    // Courses of the current term are all still in progress. The detail below is compared straight
    // after opening, with no wait.
    assertEquals(Arrays.asList("操作系统 4 在修", "计算机网络 3 在修", "软件工程 3 在修"), rows(courses));
    clickRow(courses, 0);
    assertEquals("返回\n课程组详情\nCS202\n操作系统\n考试\n4\n64\n48\n0\n16\n0\n0\n0\n必修\n第5学期（2026秋季学期）\n在修\n",
        text(TestSupport.openNext(termCourses)));

    ((ViewPager) progress.findViewById(R.id.vp_learning_progress)).setCurrentItem(1);
    // Moving the pager to page 1 builds the course-group tab, whose loaded text includes 通识选修课.
    TestSupport.waitFor(() -> text(progress).contains("通识选修课"));
    // The group list uses android.R.id.list and is looked up inside the pager's second child,
    // apart from the first tab's list_view.
    ListView byGroup = (ListView) ((ViewGroup) progress.findViewById(R.id.vp_learning_progress)).getChildAt(1)
        .findViewById(android.R.id.list);
    assertEquals(4, rows(byGroup).size());
    assertTrue(rows(byGroup).get(0).startsWith("公共基础课"));
    clickRow(byGroup, 0);
    Activity groupCourses = TestSupport.openNext(progress);
    List<String> groupRows = rows((ListView) groupCourses.findViewById(R.id.lv_class_list));
    assertEquals(9, groupRows.size());
    assertEquals("高等数学A(上) 5 已通过", groupRows.get(0));
  }

  @Test
  public void warningStateWithGradeStateAndAverages() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity warning = open(center, R.id.btn_warning_state);
    // The warning page shows only its three entries and their labels, with no data of its own.
    assertEquals("返回\n学业预警\n平均学分绩\n年级状态\n总平均学分绩\n", text(warning));

    // The three entries are opened from the warning page with the same open helper, which taps a
    // view by id and opens what it starts.
    Activity grade = open(warning, R.id.layout_grade_state);
    TestSupport.waitFor(() -> text(grade).contains("学业状态正常"));
    // Each warning level shows three values. With 0 failing credits below every threshold of 8, 15
    // and 25, no level applies and the status is normal.
    assertEquals("返回\n年级状态\n0\n8\n0%\n0\n11\n0%\n0\n15\n0%\n51\n48\n32%\n二级预警：不及格或欠修≥8学分\n"
        + "三级预警：不及格或欠修≥15学分\n四级预警：不及格或欠修≥25学分\n无\n无\n无\n正常\n累计不及格0学分，已获51学分\n"
        + "学业状态正常\n", text(grade));

    Activity term = open(warning, R.id.layout_my_average_credit);
    ListView termCourses = term.findViewById(R.id.lv_course_group);
    TestSupport.waitFor(() -> termCourses.getCount() > 0);
    assertTrue(text(term).startsWith("返回\n平均学分绩\n学年：2026　学期：春\n王芳\n计算机2401\n78.63\n"));
    // Each row gives course, score times credits and credits. The sum 255 + 170 + 204 = 629 over 3
    // + 2 + 3 = 8 credits gives 78.625, shown as 78.63 above.
    assertEquals(Arrays.asList("数据库系统 255 3", "Python数据分析 170 2", "概率论与数理统计 204 3"), rows(termCourses));
    clickRow(termCourses, 0);
    // 255 here is the score 85 times 3 credits, the same number as in the course's row.
    assertEquals("返回\n课程成绩详情\n2024010102\nCS203\n数据库系统\n孙磊\n2026\n春\n必修\n百分制\n考试\n85\n3\n255\n",
        text(TestSupport.openNext(term)));
    assertEquals("返回\n学分绩详情\n2024010102\n王芳\n计算机科学与技术\n计算机2401\n2026春季学期共3门课程，计入平均学分绩8学分\n"
        + "8\n78.63\n", text(open(term, R.id.layout_result)));

    Activity all = open(warning, R.id.layout_all_average);
    ListView allCourses = all.findViewById(R.id.lv_course_group);
    TestSupport.waitFor(() -> allCourses.getCount() > 0);
    // Over all terms, 16 courses count toward 51 credits and an average of 81.10, matching the
    // result page below.
    assertTrue(text(all).startsWith("返回\n总平均学分绩\n王芳\n计算机2401\n81.10\n"));
    assertEquals(16, allCourses.getCount());
    clickRow(allCourses, 0);
    assertTrue(text(TestSupport.openNext(all)).contains("\nCS101\n程序设计基础\n刘洋\n2024\n秋\n"));
    assertEquals("返回\n学分绩详情\n2024010102\n王芳\n计算机科学与技术\n计算机2401\n全部学期共16门课程，计入平均学分绩51学分\n"
        + "51\n81.10\n", text(open(all, R.id.layout_result)));
  }

  // ---------------------------------------------------------------- rules and error paths

  @Test
  public void aSessionTheServerEndedLeadsToTheLoginAndThenTheScreenLoads() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024020101", "stu123");
    TestSupport.endSession();
    // The server has already ended the session, so the page's first request fails. It shows the
    // login-expired toast, starts LoginActivity for a result and leaves its list empty.
    Activity list = open(center, R.id.btn_comprehensive_score);
    ListView scores = list.findViewById(R.id.lv_score);
    TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
    assertEquals("登录已失效，请重新登录", TestSupport.toastText());
    Intent loginIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
    assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
    assertEquals(0, scores.getCount());

    LoginActivity login = TestSupport.openNext(list);
    // Waiting for the captcha image keeps the form from being sent before the login page has
    // loaded it.
    TestSupport.waitFor(() -> ((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable() != null);
    ((EditText) login.findViewById(R.id.et_username)).setText("2024020101");
    ((EditText) login.findViewById(R.id.et_password)).setText("stu123");
    ((EditText) login.findViewById(R.id.et_captcha)).setText(System.getProperty("campus.captcha"));
    login.findViewById(R.id.btn_login).performClick();
    TestSupport.waitFor(login::isFinishing);
    // Feeding the login result back to the list page makes it load again with the new session,
    // which fills the list.
    shadowOf(list).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    TestSupport.waitFor(() -> scores.getCount() > 0);
    assertEquals(Arrays.asList("学年：2025　学期：秋 社会实践调研报告 合格"), rows(scores));
  }

  @Test
  public void signUpRefusedToAStudentOutsideTheTestsGradesKeepsTheDetailOpen() throws Exception {
    // This student's sign-up for N2602 is refused by the server.
    PersonalCenterActivity center = TestSupport.loggedIn("2025010101", "stu123");
    Activity list = open(center, R.id.btn_exam_apply);
    ListView tests = list.findViewById(R.id.lv_list);
    TestSupport.waitFor(() -> tests.getCount() > 0);
    assertTrue(rows(tests).get(1).endsWith("N2602"));
    clickRow(tests, 1);
    Activity detail = TestSupport.openNext(list);
    // Waiting for the loaded detail text ensures the apply button acts on the full record.
    TestSupport.waitFor(() -> text(detail).contains("2024"));
    // Reset so the wait below ends only on a toast produced by this sign-up.
    ShadowToast.reset();
    detail.findViewById(R.id.btn_apply).performClick();
    confirm();
    TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    // The server's reason and error code reach the toast as sent, and the detail stays open.
    assertEquals("不符合报名条件：四级成绩425分及以上（错误码：10030）", TestSupport.toastText());
    assertFalse(detail.isFinishing());
  }

  @Test
  public void theSearchOverAllExamsNarrowsTheListByCourseName() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity current = open(center, R.id.btn_exam_query);
    current.findViewById(R.id.layout_search_bar).performClick();
    Activity all = TestSupport.openNext(current);
    ListView exams = refreshList(all);
    TestSupport.waitFor(() -> rows(exams).size() == 6);
    EditText search = all.findViewById(com.developer.R.id.search_box);
    // Filtering follows the box's text as it changes, with no button: "系统" matches two course
    // names, and clearing the box brings back all six.
    search.setText("系统");
    assertEquals(Arrays.asList("数据库系统 2026-07-08 14:00 实验楼 S-201", "操作系统 2027-01-11 09:00 第一教学楼 1-201"),
        rows(exams));
    search.setText("");
    assertEquals(6, rows(exams).size());
  }

  @Test
  public void alarmsAreOfferedOnlyForTheCurrentTermAndExamsToCome() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity terms = open(center, R.id.btn_stu_schedule);
    ListView termList = terms.findViewById(R.id.lv_term);
    TestSupport.waitFor(() -> termList.getAdapter() != null);
    // Index 3 is 2026 spring, the term before the current one.
    clickRow(termList, 3);
    Activity pastWeek = TestSupport.openNext(terms);
    ListView monday = pastWeek.findViewById(R.id.fragment_listview);
    TestSupport.waitFor(() -> monday.getAdapter().getCount() == 5);
    clickRow(monday, 0);
    Activity pastCourse = TestSupport.openNext(pastWeek);
    assertTrue(text(pastCourse).contains("概率论与数理统计"));
    // A past term's course hides the alarm checkbox, so no alarm can be set for it.
    assertEquals(View.GONE, pastCourse.findViewById(R.id.cb_clock).getVisibility());

    Activity current = open(center, R.id.btn_exam_query);
    current.findViewById(R.id.layout_search_bar).performClick();
    Activity all = TestSupport.openNext(current);
    ListView exams = refreshList(all);
    TestSupport.waitFor(() -> rows(exams).size() == 6);
    // Row 0 of all exams is the earliest, on 2026-01-20, already past at the server's fixed date.
    clickRow(exams, 0);
    Activity pastExam = TestSupport.openNext(all);
    assertTrue(text(pastExam).contains("高等数学A(下)\nMA102\n2026-01-20 09:00\n"));
    assertEquals(View.GONE, pastExam.findViewById(R.id.cb_clock).getVisibility());
  }

  @Test
  public void aTermWithoutScoresSaysThereIsNoData() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    Activity terms = open(center, R.id.btn_score_query);
    // Reset so the wait below ends only on a toast from the list page.
    ShadowToast.reset();
    clickRow(terms.findViewById(R.id.lv_term), 5); // 2026 autumn, not scored yet
    Activity list = TestSupport.openNext(terms);
    TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("暂无数据", TestSupport.toastText());
    // The list page still opens, but with zero rows.
    assertEquals(0, ((ListView) list.findViewById(R.id.lv_list)).getCount());
  }

  // ---------------------------------------------------------------- helpers

  private static String text(Activity activity) {
    // This reads from the decor view, so the title bar text, such as 返回, leads every screen
    // string.
    return TestSupport.screenText(activity.getWindow().getDecorView());
  }

  /** Taps the entry and opens the page it starts. */
  private static <T extends Activity> T open(Activity from, int entry) throws Exception {
    // openNext takes the intent this tap recorded. If the tap starts nothing, the intent is null
    // and opening it throws a NullPointerException.
    from.findViewById(entry).performClick();
    return TestSupport.openNext(from);
  }

  /** The list inside the page's pull-to-refresh fragment (the first one in the page). */
  private static ListView refreshList(Activity activity) {
    // The cast fails if the view is not a PullToRefreshListView. getRefreshableView gives the
    // inner ListView that rows reads.
    return ((PullToRefreshListView) activity.findViewById(com.developer.R.id.list_view)).getRefreshableView();
  }

  /** The view of a data row of the list, as its adapter binds it. */
  private static View row(ListView list, int index) {
    // Header rows come first in the adapter, so data row 0 sits at position getHeaderViewsCount().
    // Each call binds a new view, not the one on screen.
    return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
  }

  /** The texts of the list's data rows, each row's texts joined by spaces. */
  private static List<String> rows(ListView list) {
    ListAdapter adapter = list.getAdapter();
    if (adapter instanceof HeaderViewListAdapter) {
      // The wrapped adapter counts data rows only, so header and footer views never appear in the
      // result.
      adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }
    List<String> rows = new ArrayList<>();
    // A list with no adapter yet yields an empty list instead of failing.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      // For example, a row showing 刘洋, 操作系统 and CS202 on three lines becomes "刘洋 操作系统 CS202"; trim
      // drops the final newline before the join.
      rows.add(TestSupport.screenText(adapter.getView(i, null, list)).trim().replace('\n', ' '));
    }
    return rows;
  }

  private static void clickRow(ListView list, int index) {
    // With one header view, index 0 is clicked at position 1, and the same value is passed as the
    // row id.
    int position = list.getHeaderViewsCount() + index;
    list.performItemClick(row(list, index), position, position);
  }

  /** Confirms the dialog on screen and returns what it said. */
  private static String confirm() {
    // This is the last dialog shown in this run; if none was shown it is null and this line
    // throws.
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    String said = TestSupport.screenText(dialog);
    // Pressing the positive button lets the page go on with its request.
    dialog.findViewById(com.developer.R.id.positive_button).performClick();
    return said;
  }

  private static List<View> views(View view, Class<?> type) {
    List<View> found = new ArrayList<>();
    // This collects the view and all its descendants of the type, depth first, hidden ones
    // included; callers filter visibility themselves.
    if (type.isInstance(view)) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found.addAll(views(((ViewGroup) view).getChildAt(i), type));
      }
    }
    return found;
  }

  /** Ends the app's session at the server, as its logout (900005) does. */

}
