/*
 * Generic base for indexed lists. onAttach casts the host to DefaultFragmentActivity and creates a
 * fresh UserProfile that getState returns, onActivityCreated starts the list refreshing, and
 * getAdapter returns the adapter field, which this class never sets itself. loadData clears all
 * stored preferences and swaps UnLoginFragment into layout_personal_center.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.IndexedListAdapter;
import com.developer.adapter.ReplaceableListAdapter;
import com.developer.db.DataObserver;
import com.developer.fragments.AbstractIndexListFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.model.UserProfile;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;

public class DefaultIndexListFragment<T> extends AbstractIndexListFragment<T>
		implements DataObserver {

	protected DefaultFragmentActivity activity;

	protected IndexedListAdapter<T> adapter;

	protected UserProfile request;

	@Override
	public final int getTitleResId() {
		return R.string.app_name;
	}

	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public final UserProfile getState() {
		return this.request;
	}

	@Override
	public final void loadData() {
		// Preferences are cleared before the swap, so UnLoginFragment appears only after the
		// stored values are gone.
		PreferenceStore.clearAll(activity);
		final FragmentManager manager = this.activity.getSupportFragmentManager();
		final FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.layout_personal_center, new UnLoginFragment());
		// commitAllowingStateLoss lets the swap run even after the activity saved its state,
		// though the change may be lost if that state is restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void onDataChanged() {

	}

	@Override
	public final ReplaceableListAdapter getAdapter() {
		return this.adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView exists by this point because onActivityCreated follows view creation;
		// setRefreshing shows the refresh state as soon as the screen opens.
		this.listView.setRefreshing();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a DefaultFragmentActivity; any other activity makes this cast throw
		// ClassCastException.
		this.activity = (DefaultFragmentActivity) activity;
		this.request = new UserProfile();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
