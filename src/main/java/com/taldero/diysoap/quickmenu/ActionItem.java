package com.taldero.diysoap.quickmenu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: the id reported on a tap, its title and its icon.
 */
public class ActionItem {
	private int mActionId;
	private String mTitle;
	private Drawable mIcon;

	public ActionItem(int actionId, String title, Drawable icon) {
		mActionId = actionId;
		mTitle = title;
		mIcon = icon;
	}

	public int getActionId() {
		return mActionId;
	}

	public String getTitle() {
		return mTitle;
	}

	public Drawable getIcon() {
		return mIcon;
	}
}
