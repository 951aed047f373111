/*
 * Exercises library pieces directly under Robolectric: the codec's hashes and masked gzip round
 * trip, the statistics helper recording through the SDK, a swipe list row dragged open and shut,
 * and three list fragment bases hosted in one container. The fragment subclasses at the end all
 * build the same two-row Rows adapter and record the position of the last item click, which the
 * fragment test reads back through the Clicks interface. MainActivity only supplies a live
 * activity and its resources; each test builds its own views on it.
 */
package com.evvodex.trigsams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.developer.adapter.ItemAdapter;
import com.developer.adapter.ReplaceableListAdapter;
import com.developer.custom.SwipeListView;
import com.developer.fragments.AbstractCollectTableFragment;
import com.developer.fragments.AbstractListFragment;
import com.developer.fragments.AbstractTableFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.util.StatisticsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.sunflower.codec.DataCodec;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The parts that no screen uses yet, each run through its own code. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

  @Test
  public void dataCodecHashesAndRoundTripsItsGzip() {
    // The MD5 digest of abc as 32 lowercase hex characters, the usual test vector for this digest.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", DataCodec.md5("abc"));
    // The short form is the middle 16 hex characters of the full digest, from index 8 up to 24:
    // 900150983cd24fb0d6963f7d28e17f72 gives 3cd24fb0d6963f7d.
    assertEquals("3cd24fb0d6963f7d", DataCodec.shortMd5("abc"));
    byte[] text = "校务通 campus".getBytes(StandardCharsets.UTF_8);
    // Encoding gets a copy, so text keeps its bytes for the comparison after decoding even if the
    // encoder changes the array it is given.
    byte[] encoded = DataCodec.gzipEncode(text.clone());
    // Not plain gzip: every byte is masked, so the gzip magic number does not show.
    assertTrue(encoded[0] != (byte) 0x1f);
    // Decoding undoes the mask and the gzip together, giving back the UTF-8 bytes of the mixed
    // Chinese and Latin text byte for byte.
    assertArrayEquals(text, DataCodec.gzipDecode(encoded));
    // Null input gives null rather than an exception.
    assertNull(DataCodec.gzipEncode(null));
  }

  @Test
  public void statisticsStartOnlyAfterTheSdkTookTheKey() {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The helper gets the key when it is built, before any tracking call is made.
    StatisticsHelper withKey = new StatisticsHelper(activity, "app-key");
    withKey.startStatistics("report-1", "campus");
    withKey.onPageStart(activity, "main");
    withKey.onPageEnd(activity, "main");
    // The recorded state is checked through its string form, so each expectation is a key=value
    // piece; one start and one end of page main make both counts 1.
    String recorded = Frontia.getStatistics().toString();
    assertTrue(recorded, recorded.contains("reportId=report-1") && recorded.contains("started=true")
        && recorded.contains("pageStarts={main=1}") && recorded.contains("pageEnds={main=1}"));
  }

  @Test
  public void swipeListRowsSlideOpenAndShut() {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Built with a null attribute set, so it runs on its defaults.
    SwipeListView list = new SwipeListView(activity, null);
    list.setAdapter(new Rows(activity, Arrays.asList("第一行", "第二行")));
    // A fixed 480 by 800 size gives both rows room; idling the main looper then runs the layout,
    // so getChildAt(0) is a laid-out row.
    activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
    shadowOf(Looper.getMainLooper()).idle();
    View row = list.getChildAt(0);
    // The width a row slides open to, 120 dp in pixels: at density 1 that is 120.
    int open = (int) (120 * activity.getResources().getDisplayMetrics().density);
    long now = SystemClock.uptimeMillis();
    // Half the row height keeps every touch on the first row.
    float y = row.getHeight() / 2f;
    // All events share one timestamp; only the positions matter to the gesture.
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
    // A first move of 100 px to the left starts the drag before the move that sets where the
    // finger is released.
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, y, 0));
    // 0.6 of the open width to the left of the start, past the halfway point; at density 1 that is
    // 400 - 72 = 328.
    float past = 400 - open * 0.6f;
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, past, y, 0));
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, past, y, 0));
    // Past half of the action width: the scroll handler runs the row on to fully open; a second
    // release while it runs changes nothing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, past, y, 0));
    // Two seconds lets the scroll run to its end, so the row sits at its final offset.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(open, row.getScrollX());
    // Dragging 200 px to the right from the open row takes it back to closed.
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, y, 0));
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, y, 0));
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400, y, 0));
    list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(0, row.getScrollX());
  }

  @Test
  public void listFragmentsShowTheirAdapterAndHandTheirEvents() {
    // The activity serves only as a host; its content is replaced by a fresh container for the
    // fragments.
    FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListPart list = new ListPart();
    TablePart table = new TablePart();
    CollectPart collect = new CollectPart();
    LinearLayout host = new LinearLayout(activity);
    // The container takes the id that the fragment transaction adds into.
    host.setId(R.id.layout_result);
    activity.setContentView(host);
    activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_result, list)
        .add(R.id.layout_result, table).add(R.id.layout_result, collect).commit();
    // Running the transaction now and idling the looper creates all three fragment views before
    // they are searched.
    activity.getSupportFragmentManager().executePendingTransactions();
    shadowOf(Looper.getMainLooper()).idle();
    // The list and table bases both use the pull-to-refresh list; the collect base, with its swipe
    // list, is checked below.
    for (Fragment part : new Fragment[] {list, table}) {
      PullToRefreshListView view = (PullToRefreshListView) part.getView().findViewById(R.id.list_view);
      // These lists only show rows: pulling to refresh is off.
      assertEquals(PullToRefreshBase.Mode.DISABLED, view.getMode());
      // List positions count header views first, so the second row is at the header count plus
      // one; with no header that is 1.
      int second = view.getRefreshableView().getHeaderViewsCount() + 1;
      assertEquals("第二行", view.getRefreshableView().getItemAtPosition(second));
      // The click goes through the list, so the fragment's listener gets the same header-counting
      // position.
      view.getRefreshableView().performItemClick(null, second, second);
      assertEquals(second, ((Clicks) part).clicked());
    }
    // The collect fragment's list is a SwipeListView with no header, so position 0 is the first
    // row.
    SwipeListView swipe = (SwipeListView) collect.getView().findViewById(R.id.list_view);
    assertEquals("第一行", swipe.getItemAtPosition(0));
    swipe.performItemClick(null, 0, 0);
    assertEquals(0, collect.clicked());
  }

  /** Rows of plain text. */
  static final class Rows extends ReplaceableListAdapter<String> {
    Rows(android.content.Context context, List<String> items) {
      super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A new view on every call, ignoring convertView; context and items come from the base
      // adapter.
      TextView text = new TextView(context);
      text.setText(items.get(position));
      // The minimum height gives each row a height to touch in the swipe test.
      text.setMinHeight(100);
      return text;
    }
  }

  /**
   * Lets the fragment test read the last clicked position without knowing which base class a
   * fragment extends.
   */
  interface Clicks {
    int clicked();
  }

  public static final class ListPart extends AbstractListFragment<String> implements Clicks {
    /**
     * Stays -1 until a click arrives, so a click that never reaches the listener fails the check.
     */
    int position = -1;

    @Override
    public ItemAdapter<String> createAdapter() {
      // Every call builds the same two rows the test looks for.
      return new Rows(getActivity(), Arrays.asList("第一行", "第二行"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.position = position;
    }

    @Override
    public int clicked() {
      return position;
    }

    @Override
    public HeaderViewType getHeaderViewType() {
      return HeaderViewType.HeaderViewTypeNone;
    }

    @Override
    public int getTitleResId() {
      return 0;
    }
  }

  public static final class TablePart extends AbstractTableFragment<String> implements Clicks {
    int position = -1;

    @Override
    public ReplaceableListAdapter<String> createAdapter() {
      return new Rows(getActivity(), Arrays.asList("第一行", "第二行"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.position = position;
    }

    /**
     * Left empty: the test checks only rows and clicks.
     */
    @Override
    public void onLastItemVisible() {
    }

    @Override
    public int clicked() {
      return position;
    }

    @Override
    public HeaderViewType getHeaderViewType() {
      return HeaderViewType.HeaderViewTypeNone;
    }

    @Override
    public int getTitleResId() {
      return 0;
    }
  }

  public static final class CollectPart extends AbstractCollectTableFragment<String> implements Clicks {
    int position = -1;

    @Override
    public ReplaceableListAdapter<String> createAdapter() {
      return new Rows(getActivity(), Arrays.asList("第一行", "第二行"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.position = position;
    }

    @Override
    public int clicked() {
      return position;
    }

    @Override
    public HeaderViewType getHeaderViewType() {
      return HeaderViewType.HeaderViewTypeNone;
    }

    @Override
    public int getTitleResId() {
      return 0;
    }
  }
}
