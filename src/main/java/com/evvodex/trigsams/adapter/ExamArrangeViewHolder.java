/*
 * Caches the five text views of one exam row (course, teacher, time, combined classes, room)
 * together with the adapter that created the holder.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class ExamArrangeViewHolder {

    /**
     * ExamArrangeAdapter引用
     */
    final ExamArrangeAdapter owner;

    /**
     * 课程名称
     */
    TextView courseNameView;

    /**
     * 任课老师
     */
    TextView teacherView;

    /**
     * 考试时间
     */
    TextView examTimeView;

    /**
     * 合班
     */
    TextView classesView;

    /**
     * 地点
     */
    TextView addressView;

    ExamArrangeViewHolder(ExamArrangeAdapter owner) {
        this.owner = owner;
    }

}
