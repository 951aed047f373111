package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import com.developer.adapter.ItemAdapter;
import android.widget.TextView;

/**
 * Caches the row views of an ItemAdapter row so they are looked up only once.
 */
final class ItemHolder {
	
	ImageView iconView;
	TextView timeView;
	TextView extraView;
	TextView contentView;
	final ItemAdapter adapter;
	
	ItemHolder(ItemAdapter itemAdapter) {
		adapter = itemAdapter;
	}
	
}
