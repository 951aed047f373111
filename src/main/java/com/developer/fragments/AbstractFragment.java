/*
 * Shared base for the app's fragments. setupHeaderView, called by subclasses from onCreateView,
 * puts a search-bar or picture header at the top of the layout's list according to
 * getHeaderViewType. startActivityWithCallback and onActivityResult hand activity results to
 * FragmentResultHelper. onResume and setUserVisibleHint together call onFirstVisible once, when
 * the fragment is first both visible and backed by a view, and the refreshing subclasses use that
 * call to start their first load.
 */
package com.developer.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.activity.DeveloperApplication;
import com.developer.adapter.FragmentResultCallback;
import com.developer.adapter.FragmentResultHelper;
import com.developer.custom.ClearEditText;
import com.developer.custom.RightCirclePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.imbryk.viewPager.LoopViewPager;

public abstract class AbstractFragment extends Fragment {

	/**
	 * Cleared right after onFirstVisible runs, so the hook fires at most once per fragment
	 * instance.
	 */
	private boolean initialLoadPending = true;
	/**
	 * headerPager and pageIndicator are set only for the picture header type.
	 */
	protected LoopViewPager headerPager;
	protected RightCirclePageIndicator pageIndicator;
	/**
	 * searchCancel and searchBox are set only by setupHeaderView for the search-bar type, and stay
	 * null otherwise.
	 */
	public TextView searchCancel;
	public ClearEditText searchBox;

	protected FragmentResultHelper resultDispatcher = new FragmentResultHelper(this);

	public abstract HeaderViewType getHeaderViewType();

	protected final void startActivityWithCallback(Intent intent, FragmentResultCallback callback) {
		resultDispatcher.launchForResult(intent, callback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		resultDispatcher.dispatchResult(requestCode, resultCode, data);
	}

	/**
	 * The header is added only when the layout's list_view is a PullToRefreshListView or a
	 * PullToRefreshExpandableListView. It goes on the inner list as a non-selectable header with
	 * no data object. The none type adds nothing.
	 */
	protected final void setupHeaderView(View view, PagerAdapter adapter) {
		switch (getHeaderViewType()) {
		case HeaderViewTypeSeachBar:
			View headerView = LayoutInflater.from(DeveloperApplication.getInstance()).inflate(LayoutIds.search_header, null);
			searchBox = (ClearEditText) headerView.findViewById(ViewIds.search_box);
			searchCancel = (TextView) headerView.findViewById(ViewIds.search_cancel);
			searchCancel.setOnClickListener(new SearchCancelListener(this));
			searchBox.setOnFocusChangeListener(new SearchFocusListener(this));
			ViewGroup container = (ViewGroup) view.findViewById(ViewIds.list_view);
			if (container instanceof PullToRefreshListView) {
				((PullToRefreshListView) container).getRefreshableView().addHeaderView(headerView, null, false);
			} else if (container instanceof PullToRefreshExpandableListView) {
				((PullToRefreshExpandableListView) container).getRefreshableView().addHeaderView(headerView, null, false);
			}
			break;
		case HeaderViewTypePicture:
			View headerView2 = LayoutInflater.from(DeveloperApplication.getInstance()).inflate(LayoutIds.picture_header, null);
			headerPager = (LoopViewPager) headerView2.findViewById(ViewIds.header_pager);
			headerPager.setAdapter(adapter);
			pageIndicator = (RightCirclePageIndicator) headerView2.findViewById(ViewIds.page_indicator);
			ViewGroup container2 = (ViewGroup) view.findViewById(ViewIds.list_view);
			if (container2 instanceof PullToRefreshListView) {
				((PullToRefreshListView) container2).getRefreshableView().addHeaderView(headerView2, null, false);
			} else if (container2 instanceof PullToRefreshExpandableListView) {
				((PullToRefreshExpandableListView) container2).getRefreshableView().addHeaderView(headerView2, null, false);
			}
			// The indicator is bound only after the pager has its adapter.
			pageIndicator.setViewPager(headerPager);
			break;
		default:
			break;
		}
	}

	/** The string resource of the fragment's title; FragmentTabAdapter shows it as the page title. */
	public abstract int getTitleResId();

	protected void onFirstVisible() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers a fragment that was marked visible before its view existed. setUserVisibleHint
		// skipped it then, so the first resume runs the hook.
		if (initialLoadPending && getUserVisibleHint()) {
			onFirstVisible();
			initialLoadPending = false;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Requiring a view means onFirstVisible can use the list fields set in onCreateView, since
		// a ViewPager may set this hint before the view is created.
		if (initialLoadPending && isVisibleToUser && getView() != null) {
			onFirstVisible();
			initialLoadPending = false;
		}
	}
}
