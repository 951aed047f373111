/*
 * Caches a term row's year and term text views and the adapter that created the holder.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class TermViewHolder {

    /**
     * TermAdapter引用
     */
    final TermAdapter owner;
    TextView yearView;

    TextView termView;

    TermViewHolder(TermAdapter owner) {
        this.owner = owner;
    }

}
