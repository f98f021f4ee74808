/*
 * A message dialog with a title, HTML-formatted content and either one or two buttons, chosen by
 * the length of the button text array. In one-button mode the button only dismisses. In two-button
 * mode the first text labels Cancel, which only dismisses, and the second labels OK, which
 * notifies the listener and then dismisses. After layout, the scroll view is set to 90% of the
 * screen width and capped at half the screen height.
 */
package com.taldero.diysoap.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.taldero.diysoap.R;
import com.taldero.diysoap.util.ScreenUtil;

public class MessageBoxDialog extends Dialog {
	private String mTitle = null;
	private String mContent = null;
	private String[] mBtnList = null;
	/**
	 * init casts the passed Context to Activity, so the constructors need an Activity or the cast
	 * throws. ScreenUtil.getDisplaySize needs the Activity.
	 */
	private Activity mContext;
	private OnDoubleOkButtonListener mListener;

	private Handler mHandler;
	private int mImageWidth = 0;
	private int mImageHeight = 0;

	public static final int SINGLE_BTN = 1;
	/**
	 * The value is 2. The code compares only against SINGLE_BTN, so any other array length takes
	 * the two-button path.
	 */
	public static final int DOUBLE_BTN = SINGLE_BTN + 1;

	private View.OnClickListener DoubleOKButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Fires only from the two-button OK. In that mode mListener must be non-null, and it
			// is called before the dialog closes.
			mListener.emitClose();
			dismiss();
		}
	};

	private View.OnClickListener DialogDismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	public MessageBoxDialog(Context context, int theme, String title, String content,
							String[] btnTextArray, OnDoubleOkButtonListener listener) {
		super(context, theme);
		init(context, title, content, btnTextArray, listener);
	}

	public MessageBoxDialog(Context context, String title, String content,
							String[] btnTextArray, OnDoubleOkButtonListener listener) {
		super(context);
		init(context, title, content, btnTextArray, listener);
	}

	private void init(Context context, String title, String content,
					String[] btnTextArray, OnDoubleOkButtonListener listener) {
		mContext = (Activity)context;
		mTitle = title;
		mContent = content;
		mBtnList = btnTextArray;
		mListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagebox);

		LinearLayout layout = (LinearLayout)findViewById(R.id.dialog_root);
		LinearLayout lytSingle = (LinearLayout)findViewById(R.id.layout_single_btn);
		LinearLayout lytDouble = (LinearLayout)findViewById(R.id.layout_double_btns);
		final ScrollView scrollView = (ScrollView)findViewById(R.id.scrollview);

		TextView txtTitle = (TextView)findViewById(R.id.txt_title);
		TextView txtContent = (TextView)findViewById(R.id.txt_content);
		Button btnSingleOK = (Button)findViewById(R.id.btn_single_ok);
		Button btnDoubleOK = (Button)findViewById(R.id.btn_double_ok);
		Button btnDoubleCancel = (Button)findViewById(R.id.btn_double_cancel);

		// Exactly one text shows the single layout. Otherwise the array needs at least two
		// entries, with index 0 for Cancel and index 1 for OK.
		if (mBtnList.length == SINGLE_BTN) {
			// Zero-size layout params shrink the unused button row to nothing instead of removing
			// it.
			lytDouble.setLayoutParams(new TableRow.LayoutParams(0, 0));
			btnSingleOK.setText(mBtnList[0]);
		} else {
			lytSingle.setLayoutParams(new TableRow.LayoutParams(0, 0));
			btnDoubleCancel.setText(mBtnList[0]);
			btnDoubleOK.setText(mBtnList[1]);
		}

		txtTitle.setText(mTitle);
		// The content is parsed as HTML, so tags in it are rendered and not shown literally.
		txtContent.setText(Html.fromHtml(mContent));

		btnSingleOK.setOnClickListener(DialogDismissListener);
		btnDoubleOK.setOnClickListener(DoubleOKButtonListener);
		btnDoubleCancel.setOnClickListener(DialogDismissListener);

		// Besides returning the metrics, this call updates ScreenUtil's static width and height
		// ratios.
		DisplayMetrics display = ScreenUtil.getDisplaySize(mContext);

		// Example: a 480 by 800 screen gives a width of 432 and a height cap of 400 pixels.
		// Casting to int truncates the fractions.
		mImageWidth = (int) (display.widthPixels * 0.9);
		mImageHeight = (int) (display.heightPixels * 0.5);

		mHandler = new Handler();

		// Posting defers the sizing until the view has been laid out, so getHeight returns the
		// measured height and not 0.
		scrollView.post(new Runnable(){
			@Override
			public void run(){
				scrollView.getLayoutParams().width = mImageWidth;
				/* Limit the height to half the screen */
				if(scrollView.getHeight()>mImageHeight){
					// Only content taller than the cap is shrunk. Shorter content keeps its own
					// height.
					scrollView.getLayoutParams().height = mImageHeight;
				}
				// Changing the LayoutParams fields in place takes effect only after a new layout
				// pass, which this requests.
				scrollView.requestLayout();
			}
		});
	}

	/**
	 * Callback for the two-button OK, run just before the dialog dismisses.
	 */
	public interface OnDoubleOkButtonListener{
		public void emitClose();
	}
}
