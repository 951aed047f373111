/*
 * Abstract base for paged, refreshable lists. onAttach keeps the host activity and resets a
 * PagingInfo to page 1 with an empty token, not loading, not fully loaded, and the default page
 * size. getPageState and getAdapter expose these fields to the base class. loadData clears stored
 * preferences and opens LoginActivity with a DefaultRefreshPageSessionListener callback.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.fragments.AbstractRefreshPageFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.model.PagingInfo;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.LoginActivity;
import com.evvodex.trigsams.R;

/**
 * 默认的可刷新列表Fragment
 */
abstract public class DefaultRefreshPageFragment<T> extends AbstractRefreshPageFragment<T> {
	
	protected DefaultFragmentActivity activity;
	protected PagingInfo pageInfo;
	protected ReplaceableListAdapter<T> adapter;
	
	@Override
	public int getTitleResId() {
		return R.string.app_name;
	}
	
	@Override
	public HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}
	
	@Override
	final public void loadData() {
		PreferenceStore.clearAll(activity);
		Intent loginIntent = new Intent(activity, LoginActivity.class);
		startActivityWithCallback(loginIntent, new DefaultRefreshPageSessionListener(this));
	}
	
	@Override
	final public PagingInfo getPageState() {
		return pageInfo;
	}
	
	@Override
	final public ReplaceableListAdapter<T> getAdapter() {
		return adapter;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Subclasses call super.onAttach first, and that call is what makes pageInfo non-null
		// before they set its pack number and URL.
		this.activity = (DefaultFragmentActivity) activity;
		pageInfo = new PagingInfo();
		// Page numbering starts at 1; the subclasses' fillRequest sends this index as the page to
		// fetch.
		pageInfo.setPageIndex(1);
		pageInfo.setToken("");
		pageInfo.setLoading(false);
		pageInfo.setAllLoaded(false);
		pageInfo.resetPageSize();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
