/*
 * Caches the three text views of one class-group detail row (course name, credit, pass status) and
 * the adapter that created the holder.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class ClassGroupDetailViewHolder {

    /**
     * ClassGroupDetailAdapter引用
     */
    final ClassGroupDetailAdapter owner;

    /**
     * 课程名称
     */
    TextView courseNameView;

    /**
     * 学分
     */
    TextView scoreView;

    /**
     * 是否通过
     */
    TextView passView;

    ClassGroupDetailViewHolder(ClassGroupDetailAdapter owner) {
        this.owner = owner;
    }

}
