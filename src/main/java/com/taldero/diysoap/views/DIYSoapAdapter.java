/*
 * A pager adapter that builds a new fragment for each tab position: favorites, soaps, oils,
 * additives and settings. It also supplies the tab titles to the view pager indicator. The number
 * of tabs is the length of the title array.
 */
package com.taldero.diysoap.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldero.diysoap.DIYSoapApplication;
import com.viewpagerindicator.TitleProvider;

public class DIYSoapAdapter extends FragmentPagerAdapter implements TitleProvider {
	private String[] mTitles = null;

	public DIYSoapAdapter(FragmentManager fm, DIYSoapApplication app, String[] titles) {
		super(fm);
		mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// The modulo wraps the position onto the title count. With five titles, position 6 maps to
		// 1, the soap tab.
		int pos = position % mTitles.length;
		Fragment f = null;

		switch(pos) {
		case 0: f = FavoritesFragment.newInstance(); break;
		case 1: f = SoapFragment.newInstance(); break;
		case 2: f = OilFragment.newInstance(); break;
		case 3: f = AdditiveFragment.newInstance(); break;
		case 4: f = SettingFragment.newInstance(); break;
		}

		return f;
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

	@Override
	public String getTitle(int position) {
		// This method does not wrap the position, so the position must be below the title count.
		return mTitles[position];
	}
}
