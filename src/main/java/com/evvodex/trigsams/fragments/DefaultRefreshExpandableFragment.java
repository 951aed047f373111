/*
 * Supplies the fixed settings that an expandable, refreshable list screen gives its base class:
 * the app name as title, no header, the adapter field as the list adapter, and a UserProfile made
 * on attach as the data loader. loadData and prepareRequest are final and empty, so subclasses
 * cannot add loading steps through them. When loading completes, it clears every stored preference
 * and puts an UnLoginFragment in place of the personal-center container.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;

import com.developer.adapter.ExpandableAdapter;
import com.developer.fragments.AbstractRefreshExpandableFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.model.UserProfile;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;

/**
 * 默认的可刷新扩展列表Fragment
 */
public class DefaultRefreshExpandableFragment<T> extends AbstractRefreshExpandableFragment<T> {
	
	protected DefaultFragmentActivity activity;
	protected UserProfile pageInfo;
	/**
	 * createAdapter hands back this field as it stands, so a subclass must assign it before the
	 * base class asks for the adapter, or null is returned.
	 */
	protected ExpandableAdapter<T> adapter;
	
	@Override
	final public UserProfile getDataLoader() {
		return pageInfo;
	}
	
	@Override
	final public int getTitleResId() {
		return R.string.app_name;
	}
	
	@Override
	final public HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}
	
	@Override
	final public ExpandableListAdapter createAdapter() {
		return adapter;
	}
	
	@Override
	final public void loadData() {
		
	}
	
	@Override
	final public void prepareRequest() {
		
	}
	
	@Override
	final public void onLoadComplete() {
		// The preferences are cleared before the fragment swap, so the UnLoginFragment is shown
		// only after the stored state is gone.
		PreferenceStore.clearAll(activity);
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.layout_personal_center, new UnLoginFragment());
		// commitAllowingStateLoss lets the swap run even after the activity has saved its state;
		// the transaction may then be lost if that state is restored.
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pageInfo = new UserProfile();
		// A fresh profile starts with an empty last-updated label and is not marked as loading.
		pageInfo.setLastUpdatedLabel("");
		pageInfo.setLoading(false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
