/*
 * Course query search screen: it inflates its layout, runs the base header setup on it, and sets
 * the search hint once the activity exists. The title and the search-bar header type are fixed.
 */
package com.evvodex.trigsams.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.developer.fragments.AbstractFragment;
import com.developer.fragments.HeaderViewType;
import com.evvodex.trigsams.R;

/**
 * 课程查询
 */
public class ScheduleQueryFragment extends AbstractFragment {
	
	@Override
	public final int getTitleResId() {
		return R.string.life_schedule_query;
	}
	
	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeSeachBar;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_schedule_query, null);
		setupHeaderView(root, null);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This class never assigns searchBox itself; it is read only after onCreateView has run
		// setupHeaderView on the root.
		searchBox.setHint(getResources().getString(R.string.input_schedule_query));
	}
	
}
