package com.developer.adapter;

import android.widget.SectionIndexer;

/**
 * The indexed list adapter.
 *
 * @param <T> The item type.
 */
public abstract class IndexedListAdapter<T> extends ReplaceableListAdapter<T> implements SectionIndexer {

    /**
     * The constructor.
     */
    protected IndexedListAdapter() {
        // Passes a null context and null items; subclasses must cope with what the parent makes of
        // them.
        super(null, null);
    }

}
