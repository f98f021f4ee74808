/*
 * Plain holder of a title, an icon and an Intent, with public fields and no behavior.
 */
package com.taldero.diysoap.items;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption
{
	public CharSequence title;
	
	public Drawable icon;
	
	public Intent appIntent;
}
