package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.StringIds;
import com.developer.ViewIds;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract wrapper class for listview, which support refreshing the latest data
 * and support data paging.
 *
 */
public abstract class AbstractRefreshPageFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener, PageDataLoader<T> {

	public PullToRefreshListView listView;

	protected View footerView;

	// Marks the loader busy and sends the request after a short delay.
	static void scheduleRequest(AbstractRefreshPageFragment fragment, boolean loadingMore) {
		fragment.getPageState().setLoading(true);
		new Handler().postDelayed(new PageRequestTask(fragment, loadingMore), 500L);
	}

	// Whether more pages remain; with a picture header its pages count towards the total.
	static boolean hasMoreData(AbstractRefreshPageFragment fragment, int loadedCount) {
		boolean hasMore = true;
		if (HeaderViewType.HeaderViewTypePicture.equals(fragment.getHeaderViewType())) {
			if (fragment.headerPager.getAdapter().getCount() + loadedCount >= fragment.getPageState().getTotalCount()) {
				hasMore = false;
			}
		} else if (loadedCount >= fragment.getPageState().getTotalCount()) {
			hasMore = false;
		}
		return hasMore;
	}

	// Whether a page of that many rows is the last one: a page shorter than the page size; with a
	// picture header the rows its first page put there count towards that page.
	final boolean isLastPage(int count) {
		if (HeaderViewType.HeaderViewTypePicture.equals(getHeaderViewType()) && getPageState().getPageIndex() == 1) {
			count += headerPager.getAdapter().getCount();
		}
		return count < getPageState().getPageSize();
	}

	public abstract void loadData();

	/** Puts the fragment's own fields of a page request into request. */
	public abstract void fillRequest(JSONObject request) throws JSONException;

	@Override
	protected final void onFirstVisible() {
		super.onFirstVisible();
		listView.setRefreshing();
	}

	/**
	 * A count of 1 means only the list's own footer is present, so ours is added once; otherwise
	 * it is already showing and nothing changes.
	 */
	protected final void showLoadingFooter() {
		if (listView.getRefreshableView().getFooterViewsCount() == 1) {
			View progressBar = footerView.findViewById(ViewIds.footer_progress);
			progressBar.setVisibility(View.VISIBLE);
			TextView tipView = (TextView) footerView.findViewById(ViewIds.footer_text);
			tipView.setText(StringIds.loading);
			listView.getRefreshableView().addFooterView(footerView, null, false);
		}
	}

	/**
	 * Adds the footer if absent, or just updates its text if it is already attached.
	 */
	protected final void showNoMoreFooter() {
		if (listView.getRefreshableView().getFooterViewsCount() == 1) {
			View progressBar = footerView.findViewById(ViewIds.footer_progress);
			progressBar.setVisibility(View.GONE);
			TextView tipView = (TextView) footerView.findViewById(ViewIds.footer_text);
			tipView.setText(StringIds.no_more_data);
			listView.getRefreshableView().addFooterView(footerView, null, false);
		} else if (listView.getRefreshableView().getFooterViewsCount() > 1) {
			View progressBar = footerView.findViewById(ViewIds.footer_progress);
			progressBar.setVisibility(View.GONE);
			TextView tipView = (TextView) footerView.findViewById(ViewIds.footer_text);
			tipView.setText(StringIds.no_more_data);
		}
	}

	/**
	 * Removes only when our footer is present, i.e. more than one footer is counted.
	 */
	protected final void removeFooter() {
		if (listView.getRefreshableView().getFooterViewsCount() > 1) {
			listView.getRefreshableView().removeFooterView(footerView);
		}
	}

	protected final void finishRefresh() {
		new Handler().post(new PageRefreshCompleteTask(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setAdapter(getAdapter());
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PageRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PageLastItemListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated before the list so footer helpers can use it as soon as the view exists.
		footerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.list_footer, null);
		View view = inflater.inflate(LayoutIds.refresh_list_fragment, container, false);
		listView = (PullToRefreshListView) view.findViewById(ViewIds.list_view);
		return view;
	}

}
