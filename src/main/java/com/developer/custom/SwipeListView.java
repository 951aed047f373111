/*
 * Tracks one row per gesture. ACTION_DOWN picks the touched row and its scroll offset, and
 * ACTION_MOVE scrolls that row within 0 to actionWidth. ACTION_UP or ACTION_CANCEL sends
 * scrollHandler a message with the current offset, the snap target and the row.
 */
package com.developer.custom;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List whose rows slide sideways when swiped, to uncover the actions behind them; a row opens when
 * swiped past half of the uncovered width and closes otherwise.
 */
public class SwipeListView extends ListView {

  /** The width a swiped row slides by, in pixels. */
  private final int actionWidth;

  private final ScrollHandler scrollHandler = new ScrollHandler(this);

  private ScrollCallback scrollCallback;

  private View swipedView;

  private int downX;

  private int downScrollX;

  public SwipeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // 120 density-independent pixels turned into pixels, for example 240 at density 2.
    actionWidth = (int) (120 * context.getResources().getDisplayMetrics().density);
  }

  public void setScrollCallback(ScrollCallback callback) {
    scrollCallback = callback;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      int position = pointToPosition(x, (int) event.getY());
      swipedView = (position == INVALID_POSITION) ? null
          : getChildAt(position - getFirstVisiblePosition());
      downX = x;
      downScrollX = (swipedView == null) ? 0 : swipedView.getScrollX();
      break;
    case MotionEvent.ACTION_MOVE:
      // The move must pass a quarter of the distance still left to fully open: with actionWidth
      // 240, a closed row needs more than 60 pixels, while an open row moves on any movement.
      if (swipedView != null && Math.abs(x - downX) > Math.abs(downScrollX - actionWidth) / 4) {
        // Dragging left raises the offset: starting from 0, moving from x 300 to x 200 scrolls the
        // row to 100.
        int scrollX = Math.max(0, Math.min(actionWidth, downScrollX + downX - x));
        swipedView.scrollTo(scrollX, 0);
        return true;
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (swipedView != null && swipedView.getScrollX() != downScrollX) {
        int target = (swipedView.getScrollX() > actionWidth / 2) ? actionWidth : 0;
        scrollHandler.sendMessage(Message.obtain(scrollHandler, 0, swipedView.getScrollX(), target,
            swipedView));
        return true;
      }
      break;
    default:
      break;
    }
    return super.onTouchEvent(event);
  }
}
