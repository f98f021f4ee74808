/*
 * Builds a drop-down popup from a horizontal or vertical layout, chosen once in the constructor.
 * addActionItem inflates one view per item into the tracks container, in call order. A tap on an
 * item reports its add-order position and action id to the listener, if one is set, and then
 * dismisses the popup. show anchors the popup below a view.
 */
package com.taldero.diysoap.quickmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldero.diysoap.R;

/**
 * Popup of action items shown below an anchor view, in a row (orientation 0) or a column (1).
 * A tap reports the item's position and action id to the listener, then closes the popup.
 */
public class QuickAction {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		public void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final LayoutInflater mInflater;
	private final int mOrientation;
	private final ViewGroup mTracks;
	private final PopupWindow mWindow;
	private OnActionItemClickListener mListener;
	private int mCount = 0;

	public QuickAction(Context context, int orientation) {
		mInflater = LayoutInflater.from(context);
		mOrientation = orientation;

		View root = mInflater.inflate(orientation == HORIZONTAL ? R.layout.popup_horizontal : R.layout.popup_vertical, null);
		mTracks = (ViewGroup)root.findViewById(R.id.tracks);

		// The last argument makes the window focusable; together with the background and
		// outside-touchable settings, a touch outside can close it.
		mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_bg));
		mWindow.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem item) {
		// Item layouts follow the orientation chosen at construction, so every item in one popup
		// has the same shape.
		View view = mInflater.inflate(mOrientation == HORIZONTAL ? R.layout.action_item_horizontal : R.layout.action_item_vertical, null);
		((ImageView)view.findViewById(R.id.iv_icon)).setImageDrawable(item.getIcon());
		((TextView)view.findViewById(R.id.tv_title)).setText(item.getTitle());

		// Takes the count before incrementing it, so the first item added gets position 0, the
		// second 1, and so on. Each listener keeps its own copy.
		final int pos = mCount++;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The listener is read at tap time, so it may be set after the items are
					// added.
					mListener.onItemClick(QuickAction.this, pos, item.getActionId());
				}
				dismiss();
			}
		});
		mTracks.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mListener = listener;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		mWindow.dismiss();
	}
}
