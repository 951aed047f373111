/*
 * Checks that the app declares exactly one launcher activity and that opening it shows the four
 * top-level buttons and starts the push service. It then taps each button and checks that the
 * matching screen opens and shows some text. The launcher entry is found through the package
 * manager, so a manifest with zero or several launcher entries fails the first assertion.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  @Test
  public void launcherOpensTheFourTopScreensAndStartsPush() throws Exception {
    // setPackage limits the query to this app's own activities.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0);
    assertEquals(1, launchers.size());
    Activity main = TestSupport.open(launch.setClassName(launchers.get(0).activityInfo.packageName,
        launchers.get(0).activityInfo.name));

    String screen = TestSupport.screenText(main.getWindow().getDecorView());
    // The four button labels, each followed by a newline, in screen order.
    assertEquals("校园新闻\n校园生活\n个人中心\n设置\n", screen);

    // The push receiver got the launch broadcast and started the push service.
    TestSupport.waitFor(() -> {
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
      return started != null && started.getComponent().getClassName()
          .equals("com.evvodex.trigsams.service.MQTTServiceP");
    });

    // buttons and screens are parallel arrays: tapping buttons[i] must open screens[i].
    int[] buttons = {R.id.btn_campus_news, R.id.btn_campus_life, R.id.btn_personal_center, R.id.btn_setting};
    Class<?>[] screens = {CampusNewsActivity.class, CampusLifeActivity.class,
        PersonalCenterActivity.class, SettingActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      main.findViewById(buttons[i]).performClick();
      Activity next = TestSupport.openNext(main);
      assertEquals(screens[i], next.getClass());
      assertTrue(TestSupport.screenText(next.getWindow().getDecorView()).length() > 0);
    }
  }
}
