package com.developer.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * The expandable list adapter.
 *
 * @param <T> The item type.
 */
public abstract class ExpandableAdapter<T> extends BaseExpandableListAdapter {


}
