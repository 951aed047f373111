/*
 * Base for plain lists: a PullToRefreshListView with pulling switched off and no header set up. An
 * adapter from createAdapter is attached once the activity is created, and this fragment handles
 * item clicks.
 */
package com.developer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.adapter.ItemAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Abstract fragment class implementation which work with static listview.
 */
public abstract class AbstractListFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener {

	protected PullToRefreshListView listView;

	public abstract ItemAdapter<T> createAdapter();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// createAdapter is called on each onActivityCreated, after onCreateView has set listView.
		listView.setAdapter(createAdapter());
		listView.setOnItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.refresh_list_fragment, container, false);
		listView = (PullToRefreshListView) view.findViewById(ViewIds.list_view);
		// Mode.DISABLED turns off both pull directions, so pulling never starts a refresh.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		return view;
	}

}
