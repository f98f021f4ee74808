/*
 * Supplies a grid with one cell per entry of names, each showing the name under the icon at the
 * same index. The cell count comes from names alone, so icons needs at least as many entries. A
 * recycled cell is reused and only has its icon and text rebound.
 */
package com.taldero.diysoap.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.R;

/**
 * Bottom menu cells: names[i] under icons[i], one cell each.
 */
public class GridMenuAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mNames;
	private int[] mIcons;

	public GridMenuAdapter(Context c, String[] names, int[] icons) {
		mContext = c;
		mNames = names;
		mIcons = icons;
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, since cells have no other key.
		return position;
	}

	@Override
	public View getView(int pos, View cv, ViewGroup parent) {
		if (cv == null) {
			cv = LayoutInflater.from(mContext).inflate(R.layout.menu_item, null);
		}
		((ImageView)cv.findViewById(R.id.img_icon)).setImageResource(mIcons[pos]);
		((TextView)cv.findViewById(R.id.txt_name)).setText(mNames[pos]);
		return cv;
	}
}
