/*
 * A dialog that shows a title, a name, a comment and a two-column table built in code from
 * parallel header and value arrays. The constructors only store their arguments, and onCreate
 * inflates item_info_dialog and builds the table. Each data row holds the header, a one-pixel
 * vertical divider and the value. A black one-pixel row spanning all three columns separates
 * consecutive data rows. The OK button dismisses the dialog.
 */
package com.taldero.diysoap.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.taldero.diysoap.R;

public class ItemInfoDialog extends Dialog {
	private Context mContext;
	private String mTitle;
	private String mName;
	private String[] mHeaders;
	private String[] mValues;
	private String mComment;

	private View.OnClickListener mOKOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	public ItemInfoDialog(Context context, String title, String name, String[] headers, String[] values, String comment) {
		super(context);
		init(context, title, name, headers, values, comment);
	}

	public ItemInfoDialog(Context context, int theme, String title, String name, String[] headers, String[] values, String comment) {
		super(context, theme);
		init(context, title, name, headers, values, comment);
	}

	/**
	 * The two constructors share this method and differ only in whether a theme is passed to
	 * Dialog.
	 */
	private void init(Context context, String title, String name, String[] headers, String[] values, String comment) {
		mContext = context;
		mTitle = title;
		mName = name;
		mHeaders = headers;
		mValues = values;
		mComment = comment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_info_dialog);

		TextView txtTitle = (TextView)findViewById(R.id.txt_title);
		TextView txtName = (TextView)findViewById(R.id.txt_name);
		TextView txtComment = (TextView)findViewById(R.id.txt_comment);

		TableLayout lytContent = (TableLayout)findViewById(R.id.table_content);
		Button btnOK = (Button)findViewById(R.id.btn_ok);

		// Set widget text/color
		txtTitle.setText(mTitle);
		txtName.setText(mName);

		// mComment must not be null. An empty comment shows the msg_7 placeholder in gray instead.
		if (mComment.length() == 0) {
			txtComment.setTextColor(Color.GRAY);
			txtComment.setText(R.string.msg_7);
		} else {
			txtComment.setText(mComment);
		}

		// Fill in item info list
		int size = mHeaders.length;

		// mValues must hold at least as many entries as mHeaders, since both are read at i. With 3
		// headers, the loop adds 3 data rows and 2 separators, and no separator follows the last
		// row.
		for (int i = 0; i < size; i++) {
			TableRow tr = createTableRow();
			TextView txtHeader = createHeaderTextView();
			TextView txtValue = createValueTextView();
			// The divider is added between header and value, so the table has three columns:
			// header, divider, value.
			TextView txtDivider1 = createVerticalDividerTextView();

			txtHeader.setText(mHeaders[i]);
			txtValue.setText(mValues[i]);

			tr.addView(txtHeader);
			tr.addView(txtDivider1);
			tr.addView(txtValue);

			lytContent.addView(tr,new android.widget.TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			if (i < size - 1) { // Add a horizontal seperator
				TableRow tr_divider = createTableRow();
				TextView txtDivider2 = createHorizontalDividerTextView();

				TableRow.LayoutParams trParams = new TableRow.LayoutParams();
				// A span of 3 makes the separator cover the header, divider and value columns. The
				// height of 1 keeps it one pixel tall.
				trParams.span = 3;
				trParams.height = 1;
				txtDivider2.setLayoutParams(trParams);

				tr_divider.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, 1));

				tr_divider.addView(txtDivider2);
				lytContent.addView(tr_divider,new android.widget.TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}

		// Setup button listener
		btnOK.setOnClickListener(mOKOnClickListener);
	}

	/**
	 * Each data and separator row gets 10 pixels of top padding, which spaces the rows apart.
	 */
	private final TableRow createTableRow() {
		TableRow tr = new TableRow(mContext);
		tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tr.setPadding(0, 10, 0, 0);

		return tr;
	}

	private final TextView createHeaderTextView() {
		TextView t = new TextView(mContext);
		// The header column is fixed at 150 pixels, and longer header text is cut with a trailing
		// ellipsis. Text size 20 is in scaled pixels.
		t.setLayoutParams(new TableRow.LayoutParams(150, LayoutParams.WRAP_CONTENT));
		t.setTextColor(Color.BLACK);
		t.setTextSize(20);
		t.setEllipsize(TruncateAt.END);
		t.setPadding(5, 0, 0, 0);

		return t;
	}

	private final TextView createValueTextView() {
		TextView t = new TextView(mContext);
		// The value fills the rest of the row and is right-aligned and vertically centered.
		t.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		t.setTextColor(Color.rgb(12, 157, 232));
		t.setTextSize(20);
		t.setEllipsize(TruncateAt.END);
		t.setPadding(5, 0, 0, 0);
		t.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

		return t;
	}

	private final TextView createVerticalDividerTextView() {
		TextView t = new TextView(mContext);
		// One pixel wide and stretched to the row height, drawn with the action_item_divider
		// drawable.
		t.setLayoutParams(new TableRow.LayoutParams(1, LayoutParams.FILL_PARENT));
		t.setBackgroundResource(R.drawable.action_item_divider);

		return t;
	}

	private final TextView createHorizontalDividerTextView() {
		TextView t = new TextView(mContext);
		// One pixel tall and black, used only inside the separator rows.
		t.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, 1));
		t.setBackgroundColor(Color.BLACK);

		return t;
	}
}
