/*
 * Serves the mode pages to the ViewPager in the order addFragment was called, so position i is the
 * i-th page added. Titles are stored next to the fragments, but getPageTitle returns null, so tabs
 * get no text from here and MainActivity sets icons instead.
 */
package com.dalnovel.colorfulpartyligths;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ModePagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public ModePagerAdapter(MainActivity activity, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null title leaves each tab without a text label.
		return null;
	}

	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

}
