package com.developer.fragments;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.model.PagingInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Paged data source; parseItems turns a response into rows, with loadingMore true for an
 * appended page.
 */
public interface PageDataLoader<T> {

    ReplaceableListAdapter<T> getAdapter();

    PagingInfo getPageState();

    List<T> parseItems(JSONObject response, boolean loadingMore);
}
