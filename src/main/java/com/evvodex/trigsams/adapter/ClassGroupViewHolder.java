/*
 * Caches the single text view of a class-group row along with the adapter that created it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class ClassGroupViewHolder {

    /**
     * ClassGroupAdapter引用
     */
    final ClassGroupAdapter owner;

    /**
     * 班群组名
     */
    TextView courseView;

    ClassGroupViewHolder(ClassGroupAdapter owner) {
        this.owner = owner;
    }

}
