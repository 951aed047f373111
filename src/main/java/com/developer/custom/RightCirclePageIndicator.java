/*
 * Draws one circle per page of a ViewPager in a row ending near the view's right edge, with the
 * current page's circle white and the rest gray. setViewPager must be called before any circle
 * appears. It makes this view the pager's page-change listener and reads the starting page, after
 * which onPageSelected updates currentPage and redraws. The current page also travels through
 * SavedState across a save and restore of the view's state.
 */
package com.developer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles at the right edge of the pager's header, the filled one marking the current page.
 */
public class RightCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private ViewPager viewPager;

  private int currentPage;

  public RightCirclePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillPaint.setColor(Color.WHITE);
    strokePaint.setColor(Color.GRAY);
  }

  public void setViewPager(ViewPager pager) {
    viewPager = pager;
    // ViewPager keeps a single listener through this setter, so any listener set on the pager
    // earlier is replaced.
    viewPager.setOnPageChangeListener(this);
    currentPage = viewPager.getCurrentItem();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int count = (viewPager == null || viewPager.getAdapter() == null) ? 0
        : viewPager.getAdapter().getCount();
    // Radius is a quarter of the height, and centers sit 3 radii apart: with height 40, width 200
    // and 3 pages, radius 10 gives centers at 110, 140 and 170.
    float radius = getHeight() / 4f;
    for (int i = 0; i < count; i++) {
      // Laid out from the right edge, the last page nearest to it.
      float cx = getWidth() - radius * 3 * (count - i);
      canvas.drawCircle(cx, getHeight() / 2f, radius, i == currentPage ? fillPaint : strokePaint);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    currentPage = position;
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public Parcelable onSaveInstanceState() {
    SavedState state = new SavedState(super.onSaveInstanceState());
    state.currentPage = currentPage;
    return state;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    SavedState saved = (SavedState) state;
    super.onRestoreInstanceState(saved.getSuperState());
    currentPage = saved.currentPage;
    invalidate();
  }

  /**
   * The current page, kept across the view's state save and restore.
   */
  static class SavedState extends BaseSavedState {

    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    int currentPage;

    SavedState(Parcelable superState) {
      super(superState);
    }

    SavedState(Parcel in) {
      super(in);
      // Reads currentPage after the superclass state, in the same order writeToParcel writes it;
      // the two must stay in step.
      currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(currentPage);
    }
  }
}
