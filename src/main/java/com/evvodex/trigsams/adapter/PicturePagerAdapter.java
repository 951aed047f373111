/*
 * Pages an icon menu in a PagerAdapter. Names, icons and target activities are parallel arrays
 * split into pages of six, and each page is built on demand as a three-column GridView. Each page
 * gets its own PictureAdapter and a PictureItemClickListener that knows the page index, and each
 * view is remembered by position so destroyItem can remove it.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图标菜单翻页显示适配器
 */
public final class PicturePagerAdapter extends PagerAdapter {

    /**
     * Package-visible because PictureItemClickListener reads context and activities directly.
     */
    Context context;

    Class[] activities;

    private String[] names;

    private int[] icons;

    private int pageCount;

    private Map<Integer, View> pageViews = new HashMap<Integer, View>();

    /**
     * names, icons and activities are read by the same index, so icons and activities need at
     * least as many entries as names.
     */
    public PicturePagerAdapter(String[] names, int[] icons, Class[] activities, Context context) {
        this.context = context;
        this.names = names;
        this.icons = icons;
        this.activities = activities;
        // The page count rounds up: 13 names give 13 / 6 + 1 = 3 pages, while 12 give exactly 2.
        pageCount = names.length % 6 == 0 ? names.length / 6 : names.length / 6 + 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(context);
        gridView.setVerticalSpacing((int) context.getResources().getDimension(R.dimen.girdview_vertical_spacing));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(lp);
        gridView.setNumColumns(3);

        List<Picture> picList = new ArrayList<Picture>();
        // Each page holds up to six cells and stops early on the last page; with 13 names, page 2
        // holds only index 12.
        for (int i = 0; i < 6; i++) {
            final int index = position * 6 + i;
            if (index >= names.length) {
                break;
            } else {
                picList.add(new Picture(names[index], icons[index]));
            }
        }
        PictureAdapter adapter = new PictureAdapter(context, picList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PictureItemClickListener(this, position));
        // The view is stored by position so destroyItem removes the same view. The GridView itself
        // is returned as the page key, and isViewFromObject compares keys by identity.
        pageViews.put(position, gridView);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
