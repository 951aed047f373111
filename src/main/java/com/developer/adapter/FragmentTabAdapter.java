/*
 * Feeds a list of fragments to a view pager as tabs, one page per fragment in list order, with
 * each tab title read from that fragment's title string resource. A null list is replaced by an
 * empty one, giving zero pages. A non-null list is kept by reference, not copied.
 */
package com.developer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.developer.fragments.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for fragments tabs.
 *
 */
public final class FragmentTabAdapter<T> extends FragmentPagerAdapter {

    /**
     * The list of fragments
     */
    private List<? extends AbstractFragment> fragments;

    /**
     * The activity context.
     */
    private Context context;

    /**
     * The constructor.
     *
     * @param context   The activity context.
     * @param fragments The list of fragments.
     * @param fm        The system fragment manager.
     */
    public FragmentTabAdapter(final Context context, final List<? extends AbstractFragment> fragments,
                              final FragmentManager fm) {
        super(fm);
        this.context = context;

        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<AbstractFragment>();
        }
    }

    /**
     * Removes a fragment only when its position is at or past the current count, that is, when it
     * no longer has a place in the list; for example, after the list shrinks from 3 to 2, position
     * 2 is removed. Fragments still in range stay attached, since super.destroyItem is not called.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (position >= getCount()) {
            final FragmentManager manager = ((Fragment) object).getFragmentManager();
            final FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // getTitleResId must return a valid string resource id, or getString throws.
        return context.getString(fragments.get(position).getTitleResId());
    }
}
