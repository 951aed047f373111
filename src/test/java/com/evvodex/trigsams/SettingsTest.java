/*
 * Drives the settings screen from the launcher: stored switches and how they follow the news
 * alert, feedback sent to the server, the about page, and the version check with its badge, update
 * dialog and download service. setUp starts the test server before each test, and every test opens
 * settings through openSettings, which waits until the screen's version check logs its finish. Log
 * lines, dialogs, toasts, started services and notifications are read through Robolectric shadows,
 * so the helpers count or drain them around each step.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.developer.config.Scope;
import com.developer.service.DownloadService;
import com.developer.util.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // Started before each test so the version check run by every openSettings gets an answer.
    TestSupport.startServer();
  }

  /** Opens the settings screen from the launcher and waits for its version check. */
  private SettingActivity openSettings() throws Exception {
    // Counted before opening, since the log keeps lines from earlier openings in the same test;
    // only a count above this one marks this screen's check as done.
    int checks = logs("showNewVersion-onFinish");
    Activity main = TestSupport.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Settings is reached as a user reaches it, from the main screen's settings button.
    main.findViewById(R.id.btn_setting).performClick();
    SettingActivity settings = TestSupport.openNext(main);
    TestSupport.waitFor(() -> logs("showNewVersion-onFinish") > checks);
    return settings;
  }

  /** How many of the app's log lines hold that text. */
  private static int logs(String text) {
    // Counts every log line, under any tag, whose message contains the text.
    return (int) ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private static boolean[] boxes(Activity settings) {
    // Order of the switches in the result: news alert, silence, shake.
    int[] ids = {R.id.cb_news_alert, R.id.cb_silence, R.id.cb_shake};
    // Two entries per switch, checked then enabled: [false, true, false, false, true, false] reads
    // news alert off but enabled, silence off and disabled, shake on and disabled.
    boolean[] state = new boolean[6];
    for (int i = 0; i < 3; i++) {
      state[2 * i] = ((CheckBox) settings.findViewById(ids[i])).isChecked();
      state[2 * i + 1] = settings.findViewById(ids[i]).isEnabled();
    }
    return state;
  }

  @Test
  public void switchesAreStoredFollowNewsAlertAndShowAgain() throws Exception {
    SettingActivity settings = openSettings();
    assertEquals("[true, true, true, true, true, true]", Arrays.toString(boxes(settings)));
    settings.findViewById(R.id.cb_silence).performClick();
    // Silence is switched off first, while it can still be clicked.
    settings.findViewById(R.id.cb_news_alert).performClick();
    // Sound and vibrate are disabled with the news alert, keeping their own settings.
    assertEquals("[false, true, false, false, true, false]", Arrays.toString(boxes(settings)));
    // Silence is stored as is_sound and shake as is_vibrate.
    assertFalse(PreferenceStore.getBoolean(Scope.Common, app, "is_news_alert"));
    assertFalse(PreferenceStore.getBoolean(Scope.Common, app, "is_sound"));
    assertTrue(PreferenceStore.getBoolean(Scope.Common, app, "is_vibrate"));

    // A second opening reads the switches back from the store.
    SettingActivity again = openSettings();
    assertEquals("[false, true, false, false, true, false]", Arrays.toString(boxes(again)));
    again.findViewById(R.id.cb_news_alert).performClick();
    // Turning news alert back on enables the other two, and silence stays unchecked as it was
    // stored.
    assertEquals("[true, true, false, true, true, true]", Arrays.toString(boxes(again)));
    assertTrue(PreferenceStore.getBoolean(Scope.Common, app, "is_news_alert"));
  }

  @Test
  public void feedbackReachesTheServer() throws Exception {
    SettingActivity settings = openSettings();
    settings.findViewById(R.id.layout_feedback).performClick();
    FeedbackActivity feedback = TestSupport.openNext(settings);
    EditText content = (EditText) feedback.findViewById(R.id.et_feedback_content);
    // The nanoTime suffix makes the text unique, so the log count below matches only this
    // submission.
    String words = "希望增加空教室提醒功能 " + System.nanoTime();
    content.setText(words);
    feedback.findViewById(R.id.btn_submit).performClick();
    // The same dialog shows the submitting title first and, once closed, the success title.
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog progress = ShadowDialog.getLatestDialog();
    assertEquals("正在提交…", text(progress, R.id.progress_title));
    TestSupport.waitFor(() -> !progress.isShowing());
    assertEquals("提交成功，感谢您的反馈", text(progress, R.id.progress_title));
    // A successful submit clears the input.
    assertEquals("", content.getText().toString());
    // The server's answer names the stored feedback with its text.
    assertEquals(1, logs("\"feedback_content\":\"" + words + "\""));
  }

  @Test
  public void aboutShowsTheVersion() throws Exception {
    SettingActivity settings = openSettings();
    // The update row shows the installed version as V1.0.
    assertTrue(TestSupport.screenText(settings.getWindow().getDecorView()).contains("检查更新\n当前版本：V1.0\n"));
    settings.findViewById(R.id.layout_about).performClick();
    AboutUsActivity about = TestSupport.openNext(settings);
    // The about screen's text is compared whole, back button and title included.
    assertEquals("返回\n关于我们\n校务通是面向全校师生的移动校园服务平台，提供校园新闻、课表查询、考试安排、成绩查询等服务。\n"
        + "校务通 V1.0 版权所有\n", TestSupport.screenText(about.getWindow().getDecorView()));
  }

  @Test
  public void newerVersionShowsTheBadgeAndTheUpdateDialog() throws Exception {
    SettingActivity settings = openSettings();
    // The server offers a version newer than the installed V1.0, so the check on opening leaves
    // the badge showing.
    assertEquals(View.VISIBLE, settings.badgeView.getVisibility());
    settings.findViewById(R.id.layout_update).performClick();
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Title, message and both buttons, in that order.
    assertEquals("提示\n发现新版本，是否立即下载更新？\n确定\n取消\n",
        TestSupport.screenText(dialog.getWindow().getDecorView()));
    // Cancel only closes the dialog.
    dialog.findViewById(R.id.negative_button).performClick();
    assertFalse(dialog.isShowing());
    assertNull(downloadStarted());
  }

  @Test
  public void updateDownloadsThePackageWithANotification() throws Exception {
    SettingActivity settings = openSettings();
    settings.findViewById(R.id.layout_update).performClick();
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    // Storage must be mounted before confirming, since the package is saved under the external
    // Download folder.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
    Intent started = downloadStarted();
    assertNotNull(started);
    // Only created, so the start commands below can be sent by hand.
    DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
    // A restart of the sticky service brings no intent and downloads nothing.
    service.onStartCommand(null, Service.START_FLAG_RETRY, 0);
    // The real start, with the update intent and start id 1.
    service.onStartCommand(started, 0, 1);
    // The download's callbacks run one by one; after each, what the notification shows is noted.
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    List<String> shown = new ArrayList<>();
    // A 30 second limit ends the loop if the service never stops itself.
    long end = System.currentTimeMillis() + 30000;
    while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
      // Main looper tasks run one at a time, so each progress update is seen before the next; with
      // nothing queued it waits 10 ms for the download to post more.
      if (main.isIdle()) {
        Thread.sleep(10);
      } else {
        main.runOneTask();
      }
      for (Notification notification : shadowOf(manager).getAllNotifications()) {
        // The notification's custom layout is inflated to read its title, percent text and
        // progress bar.
        View view = notification.contentView.apply(app, null);
        assertEquals("TrigSAMS-2.1.0.apk", ((TextView) view.findViewById(R.id.download_title)).getText().toString());
        String percent = ((TextView) view.findViewById(R.id.download_percent)).getText().toString();
        int progress = ((ProgressBar) view.findViewById(R.id.download_progress)).getProgress();
        // Only a change from the last noted pair is kept, so a state seen on several loop turns
        // counts once and the list holds each state in order.
        if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(percent + " " + progress)) {
          shown.add(percent + " " + progress);
        }
      }
    }
    assertTrue(shadowOf(service).isStoppedBySelf());
    File apk = new File(Environment.getExternalStorageDirectory(), "Download/TrigSAMS-2.1.0.apk");
    // More than 20 KB shows the file was really written, not just created.
    assertTrue(apk.length() > 20480);
    // The first state is 0% with an empty bar; the last replaces the percent with the done text at
    // full progress.
    assertEquals("0% 0", shown.get(0));
    assertEquals("下载完成 100", shown.get(shown.size() - 1));
    // The notification is gone once the download has finished.
    assertEquals(0, shadowOf(manager).getAllNotifications().size());
    // The finished package is handed to the installer.
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    // The install intent points at the same file that was saved.
    assertEquals(apk.getPath(), install.getData().getPath());
  }

  @Test
  public void upToDateVersionHidesTheBadgeAndEmptyFeedbackIsRefused() throws Exception {
    // Setting the installed version to 2.1.0, the version in the offered package's name, makes the
    // check find nothing newer.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
    SettingActivity settings = openSettings();
    // The version check run on opening reports in a toast that the app is up to date.
    assertEquals("当前已是最新版本", TestSupport.toastText());
    assertEquals(View.GONE, settings.badgeView.getVisibility());
    // Counted before the click, so only the answer to this click ends the wait.
    int answers = logs("update-onFinish");
    settings.findViewById(R.id.layout_update).performClick();
    TestSupport.waitFor(() -> logs("update-onFinish") > answers);
    // An up-to-date answer opens no dialog.
    assertNull(ShadowDialog.getLatestDialog());

    settings.findViewById(R.id.layout_feedback).performClick();
    FeedbackActivity feedback = TestSupport.openNext(settings);
    ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("   ");
    // Text of only spaces counts as empty, so submit shows a toast and opens no progress dialog.
    feedback.findViewById(R.id.btn_submit).performClick();
    assertEquals("反馈内容不能为空", TestSupport.toastText());
    assertNull(ShadowDialog.getLatestDialog());
  }

  /** The download service intent the app started, if any (the launcher also starts push). */
  private Intent downloadStarted() {
    // Each started service is taken off the queue as it is read, so intents passed over here are
    // gone for later calls.
    Intent started;
    while ((started = shadowOf(app).getNextStartedService()) != null) {
      if (started.getComponent().getClassName().equals(DownloadService.class.getName())) {
        return started;
      }
    }
    return null;
  }
}
