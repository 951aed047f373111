/*
 * Base for expandable lists with pull-to-refresh. The first time the fragment is visible, it puts
 * the list into its refreshing state. scheduleRequest marks the loader from getDataLoader busy
 * and, half a second later, runs ExpandableRefreshRunnable, which calls prepareRequest and posts
 * the request. finishRefresh closes the refresh state on a later pass of the UI loop.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.model.UserProfile;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * Abstract fragment class implementation which work with expandable listview
 * and support refresh data.
 *
 */
public abstract class AbstractRefreshExpandableFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener {

	protected PullToRefreshExpandableListView listView;

	// Marks the loader busy and sends the request after a short delay.
	static void scheduleRequest(AbstractRefreshExpandableFragment fragment) {
		// Loading is set before the 500 ms delay, so the loader is already marked busy while the
		// request waits.
		fragment.getDataLoader().setLoading(true);
		new Handler().postDelayed(new ExpandableRefreshRunnable(fragment), 500L);
	}

	public abstract ExpandableListAdapter createAdapter();

	public abstract void loadData();

	public abstract void prepareRequest();

	public abstract void onLoadComplete();

	public abstract UserProfile getDataLoader();

	// Called after a successful refresh; nothing to do by default.
	protected void onRefreshSuccess() {
	}

	@Override
	protected final void onFirstVisible() {
		super.onFirstVisible();
		// Runs once, from AbstractFragment's first-visible check, after the view and list exist.
		listView.setRefreshing();
	}

	protected final void finishRefresh() {
		new Handler().post(new ExpandableRefreshCompleteTask(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter goes on the inner ExpandableListView from getRefreshableView, not on the
		// pull-to-refresh wrapper.
		listView.getRefreshableView().setAdapter(createAdapter());
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new ExpandableRefreshListener(this));
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableGroupClickListener(this));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.expandable_list_fragment, container, false);
		listView = (PullToRefreshExpandableListView) view.findViewById(ViewIds.list_view);
		return view;
	}
}
