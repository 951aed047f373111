/*
 * Item-select listener for a ShiHuaNewsFragment's image pager. Selecting a position opens
 * CampusNewsDetailActivity. The activity gets the adapter item at that position as request_data
 * and the shihua_news string resource id as resource_id.
 */
package com.evvodex.trigsams.fragments;

import android.content.Intent;

import com.developer.adapter.ImagePagerAdapter;
import com.developer.adapter.ItemSelectListener;
import com.evvodex.trigsams.CampusNewsDetailActivity;
import com.evvodex.trigsams.R;

import java.io.Serializable;

final class ShiHuaNewsItemClickListener implements ItemSelectListener {

	final ShiHuaNewsFragment fragment;
	private final ImagePagerAdapter adapter;
	
	ShiHuaNewsItemClickListener(ShiHuaNewsFragment fragment, ImagePagerAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public final void onItemSelected(int position) {
		// The position must be a valid index into adapter.getItems(). The item must implement
		// Serializable, or the cast throws ClassCastException before the activity starts.
		fragment.startActivity(new Intent().setClass(fragment.activity, CampusNewsDetailActivity.class).
				putExtra("resource_id", R.string.shihua_news).
				putExtra("request_data", (Serializable) this.adapter.getItems().get(position)));

	}
	
}
