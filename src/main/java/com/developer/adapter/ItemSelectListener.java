package com.developer.adapter;

/**
 * The listener for item selection.
 */
public interface ItemSelectListener {

	/**
	 * Action to perform on item select.
	 * @param position The position
	 */
	void onItemSelected(int position);
}
