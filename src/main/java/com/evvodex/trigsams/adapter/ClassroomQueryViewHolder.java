/*
 * Caches the campus, building, room number and room type text views of one classroom row, plus a
 * reference to the adapter that built it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.TextView;

/**
 * item holder class
 */
final class ClassroomQueryViewHolder {

    /**
     * ClassroomQueryAdapter引用
     */
    final ClassroomQueryAdapter owner;

    /**
     * 校区
     */
    TextView campusView;

    /**
     * 楼栋
     */
    TextView buildingView;

    /**
     * 教室编号
     */
    TextView nameView;

    /**
     * 教室类型
     */
    TextView typeView;

    ClassroomQueryViewHolder(ClassroomQueryAdapter owner) {
        this.owner = owner;
    }

}
