package com.developer.fragments;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.model.UserProfile;

/**
 * Host of a paged list, giving its adapter and a user profile.
 */
public interface PagedFragmentHost<T> {

    ReplaceableListAdapter<T> getAdapter();

    UserProfile getState();
}
