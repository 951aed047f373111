/*
 * Drives the login and the personal centre end to end under Robolectric, against the server that
 * TestSupport.startServer starts before each test. One test logs a student in and checks that each
 * entry button starts its page. Another shows that a blank field stops the login, that each failed
 * attempt replaces the captcha and clears its field, and that the right captcha then closes the
 * login with result 2000. A third logs a teacher out through the confirm dialog and follows a
 * later student login; the last ends the server session while a list is open and checks that a
 * pull to refresh goes through the login and reloads the list.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.developer.config.Scope;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.student.ComprehensiveScoreActivity;
import com.evvodex.trigsams.student.ExamApplyListActivity;
import com.evvodex.trigsams.student.ExamQueryActivity;
import com.evvodex.trigsams.student.LearningProgressActivity;
import com.evvodex.trigsams.student.PersonalExamApplyActivity;
import com.evvodex.trigsams.student.ScoreQueryActivity;
import com.evvodex.trigsams.student.StuEvaluationActivity;
import com.evvodex.trigsams.student.StuPersonalInfoActivity;
import com.evvodex.trigsams.student.StuScheduleActivity;
import com.evvodex.trigsams.student.WarningStateActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Log in, the personal centre of each role, log out, and a session the server ended. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  static String screen(Activity activity) {
    // Reads the text under the window's decor view, the root of everything the activity shows.
    return TestSupport.screenText(activity.getWindow().getDecorView());
  }

  /**
   * Waits for the page to open the login for a result, logs in there and hands its result back
   * to the page, as the system does when the login closes.
   */
  static void reloginFrom(Activity page, String user, String password) throws Exception {
    // A one-slot array, because the lambda below cannot assign a local variable.
    IntentForResult[] started = new IntentForResult[1];
    TestSupport.waitFor(() -> {
      // Drains every pending start-for-result and keeps the last one that opens LoginActivity, so
      // other started pages do not satisfy the wait.
      for (IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
        // A plain startActivity passes request code -1, so only a start that expects a result
        // matches.
        if (next.requestCode > 0
            && next.intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
          started[0] = next;
        }
      }
      return started[0] != null;
    });
    LoginActivity login = TestSupport.open(started[0].intent);
    // Waits for the captcha image, so the captcha request has answered before the form is sent.
    TestSupport.waitFor(() -> ((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable() != null);
    ((EditText) login.findViewById(R.id.et_username)).setText(user);
    ((EditText) login.findViewById(R.id.et_password)).setText(password);
    ((EditText) login.findViewById(R.id.et_captcha)).setText(System.getProperty("campus.captcha"));
    login.findViewById(R.id.btn_login).performClick();
    // The login closes itself on success; waiting for isFinishing keeps the result code from being
    // read too early.
    TestSupport.waitFor(login::isFinishing);
    assertEquals(2000, shadowOf(login).getResultCode());
    // Reusing the captured intent ties the result to the request the page itself made.
    shadowOf(page).receiveResult(started[0].intent, 2000, shadowOf(login).getResultIntent());
  }

  @Test
  public void studentLogsInSeesTheCentreAndOpensItsEntries() throws Exception {
    PersonalCenterActivity center = TestSupport.openPersonalCenter();
    LoginActivity login = TestSupport.logIn(center, "2024010101", "stu123");
    TestSupport.waitFor(login::isFinishing);
    assertEquals(2000, shadowOf(login).getResultCode());
    // Waits because the name and number appear some time after the login closes.
    TestSupport.waitFor(() -> screen(center).contains("李明（2024010101）"));
    assertTrue(screen(center).contains("已获必修学分"));
    assertTrue(screen(center).contains("我的课表"));
    // A teacher-only entry must be absent for a student.
    assertFalse(screen(center).contains("教学任务"));

    // entries and screens are paired by index, eleven of each; a new entry needs its page at the
    // same position.
    int[] entries = {R.id.btn_stu_info, R.id.btn_stu_schedule, R.id.btn_score_query,
        R.id.btn_exam_query, R.id.btn_exam_apply, R.id.btn_personal_exam_apply, R.id.btn_evaluation,
        R.id.btn_comprehensive_score, R.id.btn_learning_progress, R.id.btn_warning_state,
        R.id.btn_stu_clock};
    Class<?>[] screens = {StuPersonalInfoActivity.class, StuScheduleActivity.class,
        ScoreQueryActivity.class, ExamQueryActivity.class, ExamApplyListActivity.class,
        PersonalExamApplyActivity.class, StuEvaluationActivity.class,
        ComprehensiveScoreActivity.class, LearningProgressActivity.class,
        WarningStateActivity.class, AllClockActivity.class};
    for (int i = 0; i < entries.length; i++) {
      center.findViewById(entries[i]).performClick();
      // getNextStartedActivity removes the intent it returns, so each check sees only the start
      // caused by that click.
      assertEquals(screens[i].getName(),
          shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void loginNeedsEveryFieldShowsTheServersErrorAndTakesANewCaptcha() throws Exception {
    PersonalCenterActivity center = TestSupport.openPersonalCenter();
    // The empty password counts as blank, so the login stops with a toast and nothing is sent.
    LoginActivity login = TestSupport.logIn(center, "2024010101", "");
    assertEquals("请输入学号/工号、密码和验证码", TestSupport.toastText());

    // A captcha is good for one try: after each failed attempt a new one shows by itself.
    ImageView captcha = login.findViewById(R.id.iv_captcha);
    // Each row holds the password, the captcha and the expected toast: a wrong password with the
    // right captcha, then the right password with a wrong captcha.
    String[][] attempts = {{"wrong", System.getProperty("campus.captcha"), "用户名或密码错误"},
        {"stu123", "XXXX", "验证码错误"}};
    for (String[] attempt : attempts) {
      // The old drawable is kept so the wait can tell when a different image has replaced it.
      Drawable spent = captcha.getDrawable();
      ((EditText) login.findViewById(R.id.et_password)).setText(attempt[0]);
      ((EditText) login.findViewById(R.id.et_captcha)).setText(attempt[1]);
      login.findViewById(R.id.btn_login).performClick();
      TestSupport.waitFor(() -> attempt[2].equals(TestSupport.toastText()) && captcha.getDrawable() != spent);
      // A failed attempt leaves the captcha field empty, ready for the new image's code.
      assertEquals("", ((EditText) login.findViewById(R.id.et_captcha)).getText().toString());
      assertFalse(login.isFinishing());
      // No role is stored after a failed attempt.
      assertEquals("", PreferenceStore.getString(Scope.User, login, "cur_user_role", ""));
    }

    ((EditText) login.findViewById(R.id.et_captcha)).setText(System.getProperty("campus.captcha"));
    // The password field still holds "stu123" from the last row, so only the captcha needs typing.
    login.findViewById(R.id.btn_login).performClick();
    TestSupport.waitFor(login::isFinishing);
    assertEquals(2000, shadowOf(login).getResultCode());
    // A successful student login stores the role "student".
    assertEquals("student", PreferenceStore.getString(Scope.User, login, "cur_user_role", ""));
  }

  @Test
  public void logoutAfterConfirmThenTheCentreFollowsTheRoleOfTheNextLogin() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("t1003", "tea123");
    TestSupport.waitFor(() -> screen(center).contains("陈静（t1003）"));
    assertTrue(screen(center).contains("教学任务"));
    // Teacher entries show and student ones do not.
    assertFalse(screen(center).contains("我的课表"));

    center.findViewById(R.id.btn_logout).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.screenText(dialog.getWindow().getDecorView()).contains("确定退出登录吗？"));
    // Cancelling closes the dialog and leaves the teacher logged in.
    dialog.findViewById(R.id.negative_button).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(screen(center).contains("陈静（t1003）"));

    center.findViewById(R.id.btn_logout).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    // Confirming logs out: the login entry appears, the teacher's name and entries go, logout
    // hides and the stored role is empty.
    confirm.findViewById(R.id.positive_button).performClick();
    assertFalse(confirm.isShowing());
    TestSupport.waitFor(() -> center.findViewById(R.id.btn_unlogin_login) != null);
    assertFalse(screen(center).contains("陈静"));
    assertFalse(screen(center).contains("教学任务"));
    assertEquals(View.GONE, center.findViewById(R.id.btn_logout).getVisibility());
    assertEquals("", PreferenceStore.getString(Scope.User, center, "cur_user_role", ""));

    // The next login brings the student view back in the same centre page, without reopening it.
    LoginActivity login = TestSupport.logIn(center, "2024020101", "stu123");
    TestSupport.waitFor(login::isFinishing);
    TestSupport.waitFor(() -> screen(center).contains("赵强（2024020101）"));
    assertTrue(screen(center).contains("我的课表"));
    assertFalse(screen(center).contains("教学任务"));
  }

  /** The pull-to-refresh list of the page that shows the given text. */
  static PullToRefreshListView listShowing(View view, String text) {
    // A matching list is returned at once; its own children are not searched.
    if (view instanceof PullToRefreshListView && TestSupport.screenText(view).contains(text)) {
      return (PullToRefreshListView) view;
    }
    PullToRefreshListView found = null;
    // Depth-first over the children; once found is set, later children are skipped, so the first
    // match in child order wins, and a view that is not a group ends the loop at once.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      found = found != null ? found : listShowing(((ViewGroup) view).getChildAt(i), text);
    }
    return found;
  }

  /** The user pulls the list down from its top and lets go. */
  static void pullDown(View list) {
    long t = SystemClock.uptimeMillis();
    // The touch starts near the top, at y = 5, so the pull begins at the list's top edge.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
    // Moves at y = 15, 25 up to 995, ninety-nine steps of 10 pixels, each timed y ms after the
    // touch, before the finger lifts at y = 1000.
    for (int y = 15; y <= 1000; y += 10) {
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
  }

  @Test
  public void sessionEndedWhileOnAListLeadsThroughTheLoginAndTheListLoadsAgain() throws Exception {
    PersonalCenterActivity center = TestSupport.loggedIn("2024010102", "stu123");
    TestSupport.waitFor(() -> screen(center).contains("王芳"));
    center.findViewById(R.id.btn_learning_progress).performClick();
    Activity progress = TestSupport.openNext(center);
    View page = progress.getWindow().getDecorView();
    // Waits for the first term to be listed before the session is ended.
    TestSupport.waitFor(() -> listShowing(page, "2024秋季学期（第1学期）") != null);
    PullToRefreshListView terms = listShowing(page, "2024秋季学期（第1学期）");

    // The server ends the session; the user pulls the term list (TermFragment) to refresh it.
    TestSupport.endSession();
    // The pull starts a refresh that meets the ended session and should lead to the login.
    pullDown(terms);
    reloginFrom(progress, "2024010102", "stu123");
    // The refresh is still pending right after the login closes and only then completes.
    assertTrue(terms.isRefreshing());
    TestSupport.waitFor(() -> !terms.isRefreshing());
    // The reloaded list reaches the fifth term, so data came in after the new login.
    assertTrue(TestSupport.screenText(terms).contains("2026秋季学期（第5学期）"));
    // Only one login was started; the reload did not send the user to log in again.
    assertEquals(null, shadowOf(progress).getNextStartedActivityForResult());
  }
}
