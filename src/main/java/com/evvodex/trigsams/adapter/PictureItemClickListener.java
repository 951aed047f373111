/*
 * Handles taps on one page of the icon grid. The tapped cell is mapped to an activity class and
 * that activity is started, unless the class is one of those not yet open, in which case only a
 * toast is shown.
 */
package com.evvodex.trigsams.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ToastUtils;
import com.evvodex.trigsams.CommonProblemActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.WorkGuideActivity;

/**
 * 图标点击事件监听
 */
final class PictureItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * PicturePagerAdapter
     */
    final PicturePagerAdapter owner;//注意它的内部使用的是owner.activities
    /**
     * Activities that are not open yet
     */
    private final Class[] OTHERS = {WorkGuideActivity.class, CommonProblemActivity.class};
    /**
     * Page index set by PicturePagerAdapter. With six icons per page, it turns a grid position
     * into an index in the activities array.
     */
    private final int index;

    PictureItemClickListener(PicturePagerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, page 2 and position 4 read activities[16].
        Class clazz = owner.activities[index * 6 + position];
        for (Class open : OTHERS) {
            // Classes are compared by reference against each entry of OTHERS; a match stops before
            // any activity is started.
            if (open == clazz) {
                ToastUtils.showToast(owner.context, R.string.not_open);
                return;
            }
        }
        owner.context.startActivity(new Intent(owner.context, clazz));
    }

}
