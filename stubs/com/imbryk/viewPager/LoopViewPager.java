// Stand-in for the unavailable LoopViewPager library (com.imbryk.viewPager): a ViewPager whose last page leads on to the first and back.
package com.imbryk.viewPager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that loops. With more than one page the adapter is wrapped so that a copy of the
 * last page sits before the first and a copy of the first page after the last; when the pager
 * comes to rest on a copy it jumps, without animation, to the page it copies.
 *
 * Callers only see real positions: getAdapter returns the adapter that was set, getCurrentItem,
 * setCurrentItem and the page change listener use positions in that adapter.
 *
 * The support library (r7) does not let an outside adapter observe another, so
 * notifyDataSetChanged on the adapter that was set does not reach the pager; set the adapter again
 * when the pages change.
 */
public class LoopViewPager extends ViewPager {

	private LoopAdapter loopAdapter;

	private OnPageChangeListener pageChangeListener;

	/** Real position last reported to the listener as selected, -1 for none */
	private int lastSelected = -1;

	public LoopViewPager(Context context) {
		super(context);
		init();
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnPageChangeListener(new LoopPageListener());
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
		lastSelected = -1;
		super.setAdapter(loopAdapter);
		if (loopAdapter != null) {
			super.setCurrentItem(loopAdapter.toInner(0), false);
		}
	}

	/**
	 * Returns the adapter that was set, not the wrapper.
	 */
	@Override
	public PagerAdapter getAdapter() {
		return loopAdapter == null ? null : loopAdapter.real;
	}

	@Override
	public int getCurrentItem() {
		int inner = super.getCurrentItem();
		return loopAdapter == null ? inner : loopAdapter.toReal(inner);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInner(item));
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInner(item), smoothScroll);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Turns the wrapper's positions into real ones for the outside listener and jumps off the
	 * copies when scrolling stops.
	 */
	private final class LoopPageListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (pageChangeListener != null) {
				int real = loopAdapter == null ? position : loopAdapter.toReal(position);
				pageChangeListener.onPageScrolled(real, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			int real = loopAdapter == null ? position : loopAdapter.toReal(position);
			// Jumping from a copy to the page it copies selects the same real page again
			if (real != lastSelected) {
				lastSelected = real;
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(real);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == SCROLL_STATE_IDLE && loopAdapter != null && loopAdapter.loops()) {
				int inner = LoopViewPager.super.getCurrentItem();
				if (inner == 0 || inner == loopAdapter.getCount() - 1) {
					LoopViewPager.super.setCurrentItem(loopAdapter.toInner(loopAdapter.toReal(inner)), false);
				}
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	/**
	 * Wraps the real adapter, adding a copy of the last page in front and of the first page at the
	 * end when there are at least two pages.
	 */
	private static final class LoopAdapter extends PagerAdapter {

		final PagerAdapter real;

		LoopAdapter(PagerAdapter real) {
			this.real = real;
		}

		boolean loops() {
			return real.getCount() > 1;
		}

		int toInner(int realPosition) {
			return loops() ? realPosition + 1 : realPosition;
		}

		int toReal(int innerPosition) {
			if (!loops()) {
				return innerPosition;
			}
			int count = real.getCount();
			return ((innerPosition - 1) % count + count) % count;
		}

		@Override
		public int getCount() {
			int count = real.getCount();
			return count > 1 ? count + 2 : count;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			real.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return real.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			real.destroyItem(container, toReal(position), object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			real.setPrimaryItem(container, toReal(position), object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			real.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return real.isViewFromObject(view, object);
		}

		@Override
		public Parcelable saveState() {
			return real.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			real.restoreState(state, loader);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return real.getPageTitle(toReal(position));
		}
	}
}
