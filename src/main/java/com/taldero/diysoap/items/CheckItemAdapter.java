/*
 * Shows checkable name/value rows and writes each checkbox change straight into that row's
 * CheckItemInfo. Each checkbox carries its current CheckItemInfo as its tag, and getView resets
 * that tag on every bind, so a recycled row's listener updates the right item. Values are rendered
 * as HTML, and the caller's list is the one whose checked flags change.
 */
package com.taldero.diysoap.items;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldero.diysoap.R;
import com.taldero.diysoap.db.CheckItemInfo;

import java.util.List;

public class CheckItemAdapter extends ArrayAdapter<CheckItemInfo>
{
	private final Activity mContext;
	/**
	 * The same list handed to super, so the items read here are the ArrayAdapter's data.
	 */
	private final List<CheckItemInfo> mList;
	
	public CheckItemAdapter(Activity context, List<CheckItemInfo> list)
	{
		super(context, R.layout.check_item, list);
		
		this.mContext = context;
		this.mList = list;
	}
	
	static class ViewHolder
	{
		protected TextView txtName;
		protected TextView txtValue;
		protected CheckBox checkBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		
		if (convertView == null)
		{
			LayoutInflater inflater = mContext.getLayoutInflater();
			view = inflater.inflate(R.layout.check_item, null);
			final ViewHolder vh = new ViewHolder();
			vh.txtName = (TextView)view.findViewById(R.id.txt_name);
			vh.txtValue = (TextView)view.findViewById(R.id.txt_value);
			vh.checkBox = (CheckBox)view.findViewById(R.id.check);
			vh.txtName.setTextColor(Color.BLACK);
			vh.txtValue.setTextColor(Color.BLACK);			
			// Set a checkListener
			vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton btnView, boolean isChecked)
				{
					// The item comes from the tag rather than a captured position, because the
					// view is recycled and a captured position would go stale.
					CheckItemInfo check_item = (CheckItemInfo)vh.checkBox.getTag();
					check_item.setChecked(btnView.isChecked());
				}
			});
			
			view.setTag(vh);
			vh.checkBox.setTag(mList.get(position));
		}
		else
		{
			view = convertView;
			((ViewHolder) view.getTag()).checkBox.setTag(mList.get(position));
		}
		
		ViewHolder holder = (ViewHolder)view.getTag();
		holder.txtName.setText(mList.get(position).getName());
		// Html.fromHtml treats the value as markup, so characters such as < or & in it are parsed
		// as HTML.
		holder.txtValue.setText(Html.fromHtml(mList.get(position).getValue()));
		// setChecked can fire the listener; the tag already points at this row's item, so that
		// write only stores the same value back.
		holder.checkBox.setChecked(mList.get(position).isChecked());
		
		return view;
	}
}
