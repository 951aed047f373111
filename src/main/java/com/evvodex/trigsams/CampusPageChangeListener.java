/*
 * Keeps the campus life indicator in step with the pager. When a page is selected, its index goes
 * to the indicator group's check method. Scroll callbacks do nothing.
 */
package com.evvodex.trigsams;

import android.support.v4.view.ViewPager;

final class CampusPageChangeListener implements ViewPager.OnPageChangeListener {

	final CampusLifeActivity activity;
	
	CampusPageChangeListener(CampusLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		activity.indicatorGroup.check(index);
	}
	
}
