/*
 * Builds a ViewPager of tutorial pages by handing TutorialAdapter the six drawables below together
 * with the MsgArray1 string array, using the support fragment manager.
 */
package com.taldero.diysoap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.taldero.diysoap.views.TutorialAdapter;

/**
 * Six tutorial pages; the button on the last one closes the screen.
 */
public class TutorialActivity extends FragmentActivity {

	/**
	 * The order of this array is the order passed to the adapter.
	 */
	private static final int[] IMAGES = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3,
			R.drawable.tutorial_4, R.drawable.tutorial_5, R.drawable.tutorial_6 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);

		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(new TutorialAdapter(getSupportFragmentManager(), IMAGES,
				getResources().getStringArray(R.array.MsgArray1)));
	}
}
