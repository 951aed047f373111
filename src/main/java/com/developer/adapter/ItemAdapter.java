package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list view adapter over a list of items; subclasses build the row views.
 *
 * @param <T> The item type.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

    /** The context. */
    protected Context context;

    /** The inflater of the row views. */
    protected LayoutInflater inflater;

    /** The items. */
    protected List<T> items;

    /**
     * The constructor for list adapter with preset list of items.
     *
     * @param context The application context, may be null for an adapter that inflates nothing
     * @param items   The list of items, null for none
     */
    public ItemAdapter(final Context context, final List<T> items) {
        // inflater stays null when context is null, so subclasses must not inflate in that case.
        this.context = context;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
        // The list is copied, so replacing the items never clears the caller's list.
        this.items = new ArrayList<T>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        // items is non-null after construction; a subclass that sets it to null breaks the count.
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
