/*
 * Feeds a ViewPager one prepared fragment per position and titles each page with the name of the
 * category at the same index. The two lists must be parallel, since getCount follows the fragment
 * list and getPageTitle indexes the category list.
 */
package com.km.stylishname.frameselectiontab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private List<TemplateCategory> categories;

	public CategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TemplateCategory> categories) {
		super(fm);
		this.fragments = fragments;
		this.categories = categories;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Return the category name
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return categories.get(position).name;
	}
}
