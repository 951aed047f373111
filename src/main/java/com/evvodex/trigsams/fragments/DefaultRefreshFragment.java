/*
 * Base for a refreshable list whose loadData treats a load as needing a new login. It clears
 * stored preferences and starts LoginActivity with a DefaultRefreshSessionListener bound to this
 * fragment. onAttach keeps the host as a DefaultFragmentActivity and creates a non-loading
 * UserProfile, which is returned as the data loader. onActivityCreated binds the adapter field to
 * the list view. The response and request hooks are left empty.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.fragments.AbstractRefreshFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.model.UserProfile;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.LoginActivity;
import com.evvodex.trigsams.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的可刷新列表Fragment
 */
public class DefaultRefreshFragment<T> extends AbstractRefreshFragment<T> {
	
	protected DefaultFragmentActivity activity;
	protected UserProfile pageInfo;
	protected ReplaceableListAdapter<T> adapter;
	
	@Override
	final public UserProfile getDataLoader() {
		return pageInfo;
	}
	
	@Override
	public void onResponse(JSONObject response) {
	}
	
	@Override
	public int getTitleResId() {
		return R.string.app_name;
	}
	
	@Override
	public void fillRequest(JSONObject response) throws JSONException {
	}
	
	@Override
	final public HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}
	
	@Override
	final public void loadData() {
		// Preferences are cleared before the login screen opens, so that screen starts with no
		// stored values.
		PreferenceStore.clearAll(activity);
		Intent loginIntent = new Intent(activity, LoginActivity.class);
		startActivityWithCallback(loginIntent, new DefaultRefreshSessionListener(this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not a DefaultFragmentActivity.
		this.activity = (DefaultFragmentActivity) activity;
		pageInfo = new UserProfile();
		pageInfo.setLoading(false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter field is read here, so a subclass must set it in onAttach or earlier;
		// otherwise the list view is given null.
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
