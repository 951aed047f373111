/*
 * Shows each TermClassGroupData as a single-line row with its term text, caching the TextView in a
 * TermGroupHolder kept in the view tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TermClassGroupData;

/**
 * 学期班级分组公用适配器
 */
public final class TermGroupAdapter extends ReplaceableListAdapter<TermClassGroupData> {

	public TermGroupAdapter(Context context) {
		// Begins with a null list that has to be replaced through the superclass.
		super(context, null);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes if the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TermGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_term_group, null);
			holder = new TermGroupHolder(this);
			holder.termView = (TextView) convertView.findViewById(R.id.tv_term);
			convertView.setTag(holder);
		} else {
			holder = (TermGroupHolder) convertView.getTag();
		}
		
		TermClassGroupData data = items.get(position);
		holder.termView.setText(data.getTerm());
		return convertView;
	}

}
