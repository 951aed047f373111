package com.developer.fragments;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.model.UserProfile;

/**
 * Host of an indexed list, giving its adapter and its request state.
 */
public interface PagedFragmentHost<T> {

    ReplaceableListAdapter<T> getAdapter();

    UserProfile getState();
}
