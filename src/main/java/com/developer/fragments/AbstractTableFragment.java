/*
 * Base for lists that react when their last item scrolls into view: a PullToRefreshListView with
 * pulling turned off, a detached footer and fresh DefaultSettings. onAttach resets the settings,
 * and onCreateView sets up the list and footer. onActivityCreated attaches the adapter from
 * createAdapter and makes this fragment the item-click and last-item-visible listener.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.adapter.ReplaceableListAdapter;
import com.developer.model.DefaultSettings;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Abstract fragment class implementation which work with listview and react
 * when the last item becomes visible.
 *
 */
public abstract class AbstractTableFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener {

	protected DefaultSettings defaultSettings;

	protected PullToRefreshListView listView;

	protected View footerView;

	public abstract ReplaceableListAdapter<T> createAdapter();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setAdapter(createAdapter());
		listView.setOnItemClickListener(this);
		listView.setOnLastItemVisibleListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A new settings object is made on every attach, so a reattached fragment starts again
		// from the reset mode and limit.
		defaultSettings = new DefaultSettings();
		defaultSettings.resetMode();
		defaultSettings.resetLimit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.refresh_list_fragment, container, false);
		listView = (PullToRefreshListView) view.findViewById(ViewIds.list_view);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// Inflated without a parent, so it is held here and is not in the list yet.
		footerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.list_footer, null);
		return view;
	}

}
