/*
 * Consumes every group click by returning true, so the expandable list never expands or collapses
 * a group when the user taps its header.
 */
package com.developer.fragments;

import android.view.View;
import android.widget.ExpandableListView;

final class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final AbstractRefreshExpandableFragment fragment;

    ExpandableGroupClickListener(AbstractRefreshExpandableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
