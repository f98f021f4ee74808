/*
 * Shows a title and a list of strings in a dialog. Tapping a row dismisses the dialog and reports
 * that row's index to the listener, while the single button only closes it. The constructors store
 * the arguments, and onCreate binds them to the layout.
 */
package com.taldero.diysoap.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taldero.diysoap.R;

public class SelectDialog extends Dialog {

	public static final int SINGLE_BTN = 0;
	public static final int DOUBLE_BTN = 1;

	/* CallBack Interface */
	// 傳遞回資料置呼叫端
	public interface OnListSelectedListener {
		/**
		 * Receives the index of the tapped row in the array given to the constructor.
		 */
		abstract void emitSelected(int pos);
	}
	
	private String mTitle;
	private String[] mContent;
	private Context mContext;
	private OnListSelectedListener mListener;
	
	/** View Listener **/
	// ListView被按下
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {	
		public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
			// The dialog is dismissed before the listener runs; the third parameter is the row
			// position, not the row id.
			dismiss();
			mListener.emitSelected(id);
		}
		
	};
	
	// 按鈕觸發
	private View.OnClickListener DialogDismissListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Closing through the button reports no selection.
			dismiss();
		}
		
	};
	
	public SelectDialog(Context context, String title, String[] list, 
			OnListSelectedListener listener) {
		super(context);
		init(context, title, list, listener);
	}
	
	/**
	 * Same as the constructor above, but with an explicit dialog theme.
	 */
	public SelectDialog(Context context, int theme, String title, String[] list, 
			OnListSelectedListener listener) {
		super(context, theme);
		init(context, title, list, listener);
	}
	
	private void init(Context context, String title, String[] list, 
			OnListSelectedListener listener) {
		mContext = context;
		mTitle = title;
		mContent = list;
		mListener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_dialog);
		
		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		ListView listContent = (ListView) findViewById(R.id.list_content);
		Button btnSingleOK = (Button) findViewById(R.id.btn_single_ok);
		
		txtTitle.setText(mTitle);
		btnSingleOK.setOnClickListener(DialogDismissListener);
		
		// Each string becomes one row in select_dialog_item layout, so array order matches the
		// reported positions.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, 
                R.layout.select_dialog_item, mContent);
		listContent.setAdapter(adapter);
		listContent.setOnItemClickListener(OnItemClickListener);
	}
	
	
	
}
