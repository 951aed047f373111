package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.model.SingleTextProvider;
import com.developer.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for single choice list.
 *
 * @param <T> The item type.
 */
public final class SingleChoiceAdapter<T> extends BaseAdapter {

	/**
	 * The items.
	 */
	private List<? extends SingleTextProvider> items;

	/**
	 * The system layout inflater.
	 */
	private LayoutInflater inflater;

	/**
	 * The context.
	 */
	private Context context;

	/**
	 * The constructor.
	 *
	 * @param context The context
	 * @param items   The items
	 */
	public SingleChoiceAdapter(final Context context, final List<? extends SingleTextProvider> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// A null or empty list becomes a fresh empty list.
		if (ValueChecks.hasItems(items)) {
			this.items = items;
		} else {
			this.items = new ArrayList<SingleTextProvider>();
		}
	}

	/**
	 * Changes the items list.
	 *
	 * @param items The items
	 */
	public void setItems(final List<? extends SingleTextProvider> items) {
		// A fresh list, so no list that a caller still holds, or hands in again, is emptied.
		this.items = new ArrayList<SingleTextProvider>();
		if (ValueChecks.hasItems(items)) {
			// The new list is kept by reference; when the new list is null or empty, the fresh
			// empty list stays.
			this.items = items;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View cv, final ViewGroup parent) {
		final ViewHolder holder;

		// A recycled row reuses its holder, so findViewById runs only once per row view.
		if (cv == null) {
			holder = new ViewHolder(this);
			cv = inflater.inflate(LayoutIds.CHOICE_ITEM, null);
			holder.title = (TextView) cv.findViewById(ViewIds.CHOICE_TEXT);
			holder.checkIcon = (ImageView) cv.findViewById(ViewIds.CHECK_ICON);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}

		// Assumes the parent is a ListView; the check icon marks its checked position.
		if (((ListView) parent).getCheckedItemPosition() == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the row layout the same with or without the check.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(items.get(position).getSingleText(context));

		return cv;
	}


}
