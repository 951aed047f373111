/*
 * Shows six news and notice fragments as swipeable tabs. The fragments go into a
 * FragmentTabAdapter backed by the support fragment manager, that adapter feeds the ViewPager, and
 * a TabPageIndicator draws the tab strip for the pager. The adapter has to be set before the
 * indicator is bound.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.developer.adapter.FragmentTabAdapter;
import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.fragments.DayTipFragment;
import com.evvodex.trigsams.fragments.EduNoticeFragment;
import com.evvodex.trigsams.fragments.SchoolNewsFragment;
import com.evvodex.trigsams.fragments.ShiHuaActivityFragment;
import com.evvodex.trigsams.fragments.ShiHuaMediaFragment;
import com.evvodex.trigsams.fragments.ShiHuaNewsFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CampusNewsActivity extends DefaultFragmentActivity {
    private ViewPager viewPager;
    private FragmentTabAdapter<Serializable> pagerAdapter;

    private TabPageIndicator tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_news);
        ActivityUtils.showTitle(activity, false, getResources().getString(R.string.navigation_campus_news));

        // 初始化视图控件
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        viewPager = (ViewPager) findViewById(R.id.vp_campus_news);
        // The order of adds is the tab order from left to right. The list is raw-typed and is
        // passed to the Serializable-typed adapter.
        List fragments = new ArrayList<>();
        fragments.add(new ShiHuaNewsFragment());
        fragments.add(new SchoolNewsFragment());
        fragments.add(new EduNoticeFragment());
        fragments.add(new DayTipFragment());
        fragments.add(new ShiHuaActivityFragment());
        fragments.add(new ShiHuaMediaFragment());
        pagerAdapter = new FragmentTabAdapter<Serializable>(activity, fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // TabPageIndicator reads its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        tabIndicator.setViewPager(viewPager);
    }

}
