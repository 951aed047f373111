/*
 * Base for single-list screens that refresh by pulling. The list is found in onCreateView, and
 * onActivityCreated hooks item clicks and RefreshListener to this fragment but sets no adapter.
 * scheduleRequest marks the loader busy and runs RefreshRequestTask 500 ms later. Subclasses
 * supply the request fields through fillRequest and take the reply in onResponse, and
 * finishRefresh closes the refresh state.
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
import com.developer.model.UserProfile;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract fragment class implementation which work with listview and support
 * refresh the latest data.
 */
public abstract class AbstractRefreshFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener {

	public PullToRefreshListView listView;

	// Marks the loader busy and sends the request after a short delay.
	static void scheduleRequest(AbstractRefreshFragment fragment) {
		// The busy flag is set before the delay, so it is already on while the request waits.
		fragment.getDataLoader().setLoading(true);
		new Handler().postDelayed(new RefreshRequestTask(fragment), 500L);
	}

	public abstract void loadData();

	public abstract UserProfile getDataLoader();

	/** Puts the fragment's fields of the refresh request into request. */
	public abstract void fillRequest(JSONObject request) throws JSONException;

	public abstract void onResponse(JSONObject json);

	@Override
	protected final void onFirstVisible() {
		super.onFirstVisible();
		// Called at most once, the first time the fragment is both resumed and visible; it shows
		// the list's refreshing state.
		listView.setRefreshing();
	}

	protected final void finishRefresh() {
		new Handler().post(new RefreshCompleteTask(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new RefreshListener(this));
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
		View view = inflater.inflate(LayoutIds.refresh_list_fragment, container, false);
		listView = (PullToRefreshListView) view.findViewById(ViewIds.list_view);
		return view;
	}

}
