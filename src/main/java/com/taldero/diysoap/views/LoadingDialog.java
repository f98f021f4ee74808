/*
 * A dialog from the loading_dialog layout that shows the given title. A short Back press does not
 * close it: releasing Back shows the msg_92 toast instead, and holding Back down dismisses it.
 */
package com.taldero.diysoap.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taldero.diysoap.R;
import com.taldero.diysoap.util.MakeToast;

public class LoadingDialog extends Dialog {
	private String mTitle;
	private String mContent;

	/**
	 * Kept for the toast in onKeyUp, since the toast needs a Context.
	 */
	private Context mContext;

	public LoadingDialog(Context context, String title, String content) {
		super(context);
		mContext = context;
		init(title, content);
	}

	public LoadingDialog(Context context, int theme, String title, String content) {
		super(context, theme);
		mContext = context;
		init(title, content);
	}

	private void init(String title, String content) {
		mTitle = title;
		mContent = content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);

		TextView txtTitle = (TextView)findViewById(R.id.txt_title);

		// Set widget text/color
		txtTitle.setText(mTitle);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true consumes the release, so the dialog's default Back handling never closes
		// it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MakeToast.to(mContext, mContext.getString(R.string.msg_92));
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Holding Back closes the dialog, and returning true marks the long press as handled.
		// Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		} else {
			return super.onKeyLongPress(keyCode, event);
		}
	}
}
