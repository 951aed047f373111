/*
 * Holds one news row's title, time, introduction and image views, plus a back-reference to the
 * adapter that created it.
 */
package com.evvodex.trigsams.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * item holder class
 */
final class CampusNewsViewHolder {

    /**
     * CampusNewsAdapter引用
     */
    final CampusNewsAdapter owner;

    TextView titleView;// 标题

    TextView timeView;// 时间

    TextView introView;// 介绍

    ImageView image;// 图片

    CampusNewsViewHolder(CampusNewsAdapter owner) {
        this.owner = owner;
    }

}
