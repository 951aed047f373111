/*
 * Caches one score row's term, course name and score text views along with the adapter that
 * created it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class ComprehensiveEduScoreViewHolder {

    /**
     * ComprehensiveEduScoreAdapter引用
     */
    final ComprehensiveEduScoreAdapter owner;

    /**
     * 学期
     */
    public TextView timeView;

    /**
     * 课程名称
     */
    public TextView courseView;

    /**
     * 分数
     */
    public TextView scoreView;

    ComprehensiveEduScoreViewHolder(ComprehensiveEduScoreAdapter owner) {
        this.owner = owner;
    }

}
