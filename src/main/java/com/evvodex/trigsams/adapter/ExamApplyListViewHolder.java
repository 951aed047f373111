/*
 * Caches the name, time and notice id text views of one sign-up row, plus the adapter that created
 * the holder.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder
 */
final class ExamApplyListViewHolder {

    /**
     * ExamApplyListAdapter引用
     */
    final ExamApplyListAdapter owner;

    /**
     * 名称
     */
    TextView nameView;

    /**
     * 时间
     */
    TextView timeView;

    /**
     * 通知ID
     */
    TextView noticeIdView;

    ExamApplyListViewHolder(ExamApplyListAdapter owner) {
        this.owner = owner;
    }

}
