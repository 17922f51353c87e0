/*
 * Adapter that serves a fixed list of TabFragment instances to a ViewPager by position; the count
 * and each page title come straight from that list and each fragment's tab model.
 */
package com.motorola.container40.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.motorola.container40.ui.TabFragment;

import java.util.List;

/**
 * Pages of the main screen: one TabFragment a tab, titled with the tab's title.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

	private List<TabFragment> mTabFragments;

	public TabFragmentAdapter(FragmentManager fm, List<TabFragment> tabFragments) {
		super(fm);
		// The list is kept, not copied, so changes to it show once the pager is notified.
		mTabFragments = tabFragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mTabFragments.get(position);
	}

	@Override
	public int getCount() {
		return mTabFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTabFragments.get(position).getTabModel().getTitle();
	}
}
