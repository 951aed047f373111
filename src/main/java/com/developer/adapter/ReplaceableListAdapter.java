package com.developer.adapter;

import android.content.Context;

import com.developer.util.ValueChecks;

import java.util.List;

/**
 * The list view adapter with ability to replace items.
 *
 * @param <T> The item type.
 */
public abstract class ReplaceableListAdapter<T> extends ItemAdapter<T> {


    /**
     * The constructor for list adapter with preset list of items.
     *
     * @param context The application context
     * @param items   The list of items
     */
    public ReplaceableListAdapter(final Context context, final List<T> items) {
        super(context, items);
    }


    /**
     * Changes the items.
     *
     * @param items The list of items
     */
    public final void replaceItems(final List<T> items) {
        // The old items are dropped first, so a null or empty list leaves the adapter empty.
        this.items.clear();

        if (ValueChecks.hasItems(items)) {
            this.items.addAll(items);
        }

        // Called even when nothing was added, so the view shows that the list is now empty.
        notifyDataSetChanged();
    }


    /**
     * Appends the items.
     *
     * @param items The list of items
     */
    public final void appendItems(final List<T> items) {
        // Null or empty input changes nothing and sends no data-change notice.
        if (ValueChecks.hasItems(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
