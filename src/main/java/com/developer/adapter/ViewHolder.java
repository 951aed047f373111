package com.developer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view holder.
 */
final class ViewHolder {

	/**
	 * The title.
	 */
	TextView title;

	/**
	 * The check icon.
	 */
	ImageView checkIcon;

	/**
	 * The adapter.
	 */
	final SingleChoiceAdapter adapter;

	/**
	 * The constructor.
	 * @param adapter The adapter.
	 */
	ViewHolder(final SingleChoiceAdapter adapter) {
		// Holds the adapter only as a reference; rows are bound through the fields above.
		this.adapter = adapter;
	}
}
