/*
 * Base for fragments that show a SwipeListView under the shared header setup, with a detached
 * footer and fresh DefaultSettings. The lifecycle order ties it together: onAttach resets the
 * settings, onCreateView inflates the layout and footer and finds the list, and onActivityCreated,
 * which runs after the view exists, gives the list its adapter and makes this fragment its
 * item-click and scroll callback.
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
import com.developer.custom.ScrollCallback;
import com.developer.custom.SwipeListView;
import com.developer.model.DefaultSettings;

/**
 * Abstract fragment class implementation which work with a swipeable listview
 * and a footer view.
 */
public abstract class AbstractCollectTableFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener, ScrollCallback {

	/**
	 * Recreated on every attach, with its mode and limit reset.
	 */
	protected DefaultSettings defaultSettings;

	protected SwipeListView listView;

	protected View footerView;

	public abstract ReplaceableListAdapter<T> createAdapter();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setAdapter(createAdapter());
		listView.setOnItemClickListener(this);
		listView.setScrollCallback(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		defaultSettings = new DefaultSettings();
		defaultSettings.resetMode();
		defaultSettings.resetLimit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.swipe_list_fragment, container, false);
		setupHeaderView(view, null);
		listView = (SwipeListView) view.findViewById(ViewIds.list_view);
		// Inflated without a parent, so it is not yet part of the list.
		footerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.list_footer, null);
		return view;
	}

}
