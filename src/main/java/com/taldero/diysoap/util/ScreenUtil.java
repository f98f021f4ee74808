/*
 * Reads the activity's default display metrics and stores the width and height ratios against a
 * 480 by 800 baseline in shared static fields.
 */
package com.taldero.diysoap.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
	public static final int DEFAULT_WIDTH = 480;
	public static final int DEFAULT_HEIGHT = 800;

	public static double widthRatio = 0;
	public static double heightRatio = 0;

	public static DisplayMetrics getDisplaySize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Example: a 720 by 1280 display gives widthRatio 1.5 and heightRatio 1.6. Both stay 0
		// until this method first runs.
		widthRatio = dm.widthPixels / (double) DEFAULT_WIDTH;
		heightRatio = dm.heightPixels / (double) DEFAULT_HEIGHT;

		return dm;
	}
}
