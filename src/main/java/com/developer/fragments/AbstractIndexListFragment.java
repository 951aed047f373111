/*
 * Base for index-style lists: a pull-to-refresh list beside a SideBar, both found in onCreateView
 * after the shared header setup. onActivityCreated takes the adapter from getAdapter and wires the
 * side bar, item clicks and pull-to-refresh to this fragment. IndexListRefreshListener sends the
 * request, and finishRefresh later closes the refresh state.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.custom.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Abstract fragment class implementation which work with listview and side bar
 * layout.
 */
public abstract class AbstractIndexListFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener, PagedFragmentHost<T> {

	protected PullToRefreshListView listView;

	protected SideBar sideBar;

	public abstract void loadData();

	protected final void finishRefresh() {
		// Handler() binds to the calling thread's looper, so the list's refresh completes on a
		// later pass of that loop rather than inside the current callback.
		new Handler().post(new RefreshCompleteRunnable(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setAdapter(getAdapter());
		sideBar.setItemCallback(new SideBarListener(this));
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new IndexListRefreshListener(this));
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
		View view = inflater.inflate(LayoutIds.index_list_fragment, container, false);
		setupHeaderView(view, null);
		listView = (PullToRefreshListView) view.findViewById(ViewIds.list_view);
		sideBar = (SideBar) view.findViewById(ViewIds.side_bar);
		return view;
	}

}
