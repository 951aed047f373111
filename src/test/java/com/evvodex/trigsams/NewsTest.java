/*
 * Exercises the campus news screen through its ViewPager of DefaultRefreshPageFragment tabs. tab
 * shows a tab and waits for its first page, scrollToEnd and pull imitate the user's scroll and
 * pull-down gestures, and footer and title read the list as it would render. The tests check that
 * each tab pages until the no-more footer, that a pull refreshes a tab back to its first page, and
 * that header pictures and rows open detail screens whose attachment links download to external
 * storage. They also check that paging stops when no network is available. The test server is
 * started before each test.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.adapter.FragmentTabAdapter;
import com.evvodex.trigsams.entity.CampusNewsData;
import com.evvodex.trigsams.fragments.DefaultRefreshPageFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.startServer();
  }

  private static CampusNewsActivity openNews() throws Exception {
    Activity main = TestSupport.open(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    main.findViewById(R.id.btn_campus_news).performClick();
    return TestSupport.openNext(main);
  }

  /** Shows the tab and waits for its first page. */
  @SuppressWarnings("unchecked")
  private static DefaultRefreshPageFragment<CampusNewsData> tab(CampusNewsActivity news, int i)
      throws Exception {
    ViewPager pager = (ViewPager) news.findViewById(R.id.vp_campus_news);
    pager.setCurrentItem(i);
    // The fragment is taken from the FragmentTabAdapter by the same index, then polled until it
    // has rows and its page state is no longer loading.
    DefaultRefreshPageFragment<CampusNewsData> tab = (DefaultRefreshPageFragment<CampusNewsData>)
        ((FragmentTabAdapter<?>) pager.getAdapter()).getItem(i);
    TestSupport.waitFor(() -> tab.getAdapter().getCount() > 0 && !tab.getPageState().isLoading());
    return tab;
  }

  /** Scrolls to the list's end, as the user does, and waits for what it loads. */
  private static void scrollToEnd(DefaultRefreshPageFragment<?> tab) throws Exception {
    ListView list = tab.listView.getRefreshableView();
    // Selecting the last data row, at the header count plus the row count minus one, brings the
    // end of the list into view.
    list.setSelection(list.getHeaderViewsCount() + tab.getAdapter().getCount() - 1);
    TestSupport.waitFor(() -> true);
    // The idle scroll state is reported by hand, as after a real scroll; the list's paging reacts
    // to it, and the test waits until that load has finished.
    tab.listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    TestSupport.waitFor(() -> !tab.getPageState().isLoading());
  }

  /** The text of the paging footer, or null when the list has none. */
  private static String footer(DefaultRefreshPageFragment<?> tab) {
    ListView list = tab.listView.getRefreshableView();
    // The paging footer counts as present only when the list has at least two footer views, and it
    // is read from the last adapter position.
    if (list.getFooterViewsCount() < 2) {
      return null;
    }
    View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    return ((TextView) footer.findViewById(R.id.footer_text)).getText().toString();
  }

  /** The title that the list's row at that position shows. */
  private static String title(DefaultRefreshPageFragment<?> tab, int position) {
    // The row comes from the fragment's own adapter, so position counts data rows only, without
    // the list's header.
    View row = tab.getAdapter().getView(position, null, tab.listView.getRefreshableView());
    return ((TextView) row.findViewById(R.id.tv_pub_title)).getText().toString();
  }

  /** Pulls the list down past its header and lets go. */
  private static void pull(DefaultRefreshPageFragment<?> tab) throws Exception {
    tab.listView.getRefreshableView().setSelection(0);
    TestSupport.waitFor(() -> true);
    // All events share the down time t and are 20 ms apart. y goes 10, 40, 80, 300 and the release
    // happens at 300, a downward drag of 290 pixels at a fixed x of 100.
    long t = SystemClock.uptimeMillis();
    float[] ys = {10, 40, 80, 300, 300};
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < ys.length; i++) {
      tab.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
    }
  }

  @Test
  public void eachTabLoadsItsPagesRefreshesOnPullAndSaysWhenNoMore() throws Exception {
    CampusNewsActivity news = openNews();
    String[] first = {"冬日食堂暖心饭菜", "图书馆智慧阅读空间正式启用", "关于2026-2027学年秋季学期期末考试安排的通知",
        "考试诚信提醒", "志愿服务进社区", "《科技日报》报道我校科研成果"};
    String[] last = {"校园初雪美景", "我校学生创业项目获省赛金奖", "关于开展2026年秋季学期学生评教工作的通知",
        "天气转冷，注意添衣保暖", "“一二·九”合唱比赛", "《教育报》报道我校人才培养改革"};
    // The row total of each tab once every page has loaded; for example, tab 1 ends with 28 rows.
    int[] rows = {9, 28, 12, 8, 8, 6};
    for (int i = 0; i < 6; i++) {
      DefaultRefreshPageFragment<CampusNewsData> tab = tab(news, i);
      // At most five more pages are requested per tab, so paging that never ends fails the
      // assertions instead of looping forever.
      for (int pages = 0; footer(tab) == null && pages < 5; pages++) {
        scrollToEnd(tab);
      }
      assertEquals(first[i], title(tab, 0));
      assertEquals(last[i], title(tab, tab.getAdapter().getCount() - 1));
      assertEquals(rows[i], tab.getAdapter().getCount());
      assertEquals("没有更多数据了", footer(tab));
    }
    // Tab 1 was paged to 28 rows; after the pull it must hold the 10 rows of its first page again
    // and show no footer.
    DefaultRefreshPageFragment<CampusNewsData> school = tab(news, 1);
    pull(school);
    TestSupport.waitFor(() -> school.getAdapter().getCount() == 10 && !school.getPageState().isLoading());
    assertEquals("图书馆智慧阅读空间正式启用", title(school, 0));
    assertEquals(null, footer(school));
  }

  @Test
  public void itemOpensItsDetailAndItsAttachmentDownloads() throws Exception {
    CampusNewsActivity news = openNews();
    // A picture of the first tab's header (its article's img src in single quotes) opens its article.
    DefaultRefreshPageFragment<CampusNewsData> pictures = tab(news, 0);
    ViewGroup header = (ViewGroup) pictures.listView.getRefreshableView().findViewById(R.id.header_pager);
    View picture = null;
    // Every header child is checked, so the image of the last child captioned 社团招新现场 is the one
    // tapped.
    for (int i = 0; i < header.getChildCount(); i++) {
      TextView caption = (TextView) header.getChildAt(i).findViewById(R.id.pager_title);
      if (caption.getText().toString().equals("社团招新现场")) {
        picture = header.getChildAt(i).findViewById(R.id.pager_image);
      }
    }
    picture.performClick();
    CampusNewsDetailActivity detail = TestSupport.openNext(news);
    assertEquals("返回\n石化要闻\n社团招新现场\n2026-11-14\n新闻中心\n",
        TestSupport.screenText(detail.getWindow().getDecorView()));

    // A row of the notices opens its article, whose attachment link downloads the file.
    DefaultRefreshPageFragment<CampusNewsData> notices = tab(news, 2);
    ListView list = notices.listView.getRefreshableView();
    // The first data row sits after the header views; its built view is passed along, as with a
    // real tap.
    int position = list.getHeaderViewsCount();
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    detail = TestSupport.openNext(news);
    assertEquals("返回\n教务通知\n关于2026-2027学年秋季学期期末考试安排的通知\n2026-12-10\n教务处\n",
        TestSupport.screenText(detail.getWindow().getDecorView()));
    WebView web = (WebView) detail.findViewById(R.id.wv_content);
    String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
    assertTrue(html.contains("请遵照执行。</p>"));
    // An indent in points shows at 77pt; one in other units stays as it is.
    assertTrue(html, html.contains("<p style='text-indent: 2em'>各学院、全体学生：</p><p style='text-indent: 77pt'>2026"));
    // The attachment's address is taken from the single-quoted href that precedes the link text in
    // the article HTML.
    Matcher link = Pattern.compile("href='([^']+)'>期末考试考场分布图").matcher(html);
    assertTrue(link.find());

    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    shadowOf(web).getDownloadListener().onDownloadStart(link.group(1), "", "", "image/png", 0);
    assertEquals("需要SD卡", TestSupport.toastText());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(web).getDownloadListener().onDownloadStart(link.group(1), "", "", "image/png", 0);
    TestSupport.waitFor(() -> "已保存到SD卡".equals(TestSupport.toastText()));
    Intent open = shadowOf(detail).getNextStartedActivity();
    // The saved file is found through the data URI of the started intent; it must be named
    // exam-rooms.png and lie under the external storage directory.
    File saved = new File(open.getData().getPath());
    assertEquals("exam-rooms.png", saved.getName());
    assertEquals("image/*", open.getType());
    assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
    byte[] head = Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4);
    // The first four bytes must match the PNG signature; ISO-8859-1 maps byte 0x89 to a single
    // character.
    assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));

    // A download that breaks off midway fails, and so does the next tap: no part is kept as the file.
    Matcher cut = Pattern.compile("href='([^']+)'>期末考试座位表").matcher(html);
    assertTrue(cut.find());
    // The failing link is tapped twice, with the toasts reset each time, so the second failure is
    // seen as a fresh toast rather than the one from the first tap.
    for (int tap = 0; tap < 2; tap++) {
      ShadowToast.reset();
      shadowOf(web).getDownloadListener().onDownloadStart(cut.group(1), "", "", "image/png", 0);
      TestSupport.waitFor(() -> TestSupport.toastText() != null);
      assertEquals("连接错误！请稍后再试！", TestSupport.toastText());
    }
  }

  @Test
  public void offlineTheListEndSaysSoAndLoadsNothing() throws Exception {
    DefaultRefreshPageFragment<CampusNewsData> school = tab(openNews(), 1);
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network counts as offline, so reaching the list's end only toasts and loads
    // nothing.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    scrollToEnd(school);
    assertEquals("网络不可用，请检查网络连接", TestSupport.toastText());
    // The count stays at the first page's 10 rows, and the page index stays at 1.
    assertEquals(10, school.getAdapter().getCount());
    assertEquals(1, school.getPageState().getPageIndex());
  }
}
