package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  @Test
  public void studentLogsInAndSeesTheCentre() throws Exception {
    PersonalCenterActivity center = TestSupport.openPersonalCenter();
    LoginActivity login = TestSupport.logIn(center, "2024010101", "stu123");
    TestSupport.waitFor(login::isFinishing);
    assertEquals(2000, shadowOf(login).getResultCode());
    TestSupport.waitFor(() -> TestSupport.screenText(center.getWindow().getDecorView()).contains("李明"));
    assertTrue(TestSupport.screenText(center.getWindow().getDecorView()).contains("我的课表"));
  }
}
