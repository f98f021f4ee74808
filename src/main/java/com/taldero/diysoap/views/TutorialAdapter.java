/*
 * Pages a tutorial, one TutorialContentFragment per image, each paired with a text.
 */
package com.taldero.diysoap.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TutorialAdapter extends FragmentPagerAdapter {
	
	private int[] mImages;
	private String[] mContent;

	public TutorialAdapter (FragmentManager fm, int[] images, String[] strings) {
		super(fm);
		
		mImages = images;
		mContent = strings;
	}
	
	@Override
    public Fragment getItem(int position) {
		
		// Indexes wrap modulo the array lengths, so a shorter strings array repeats its texts.
		// With 5 images and 3 strings, page 4 gets text 1.
		int pos = position % mImages.length;
		
        return TutorialContentFragment.newInstance(pos, mImages[pos % mImages.length], 
        		mContent[pos % mContent.length]);
    }
	
	@Override
	public int getCount() {
		
		return mImages.length;
	}

}
