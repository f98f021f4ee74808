/*
 * Shows a number picker built from a row of cyclic 0–9 digit wheels that together form a
 * non-negative integer, seeded from a start value, and hands the chosen number back to the
 * caller's listener along with the caller's id. The constructors only store their arguments
 * through init; onCreate then builds the wheels, the unit label, the buttons and the tip texts.
 * Each wheel change or scroll end calls updatePercent, which rewrites the remaining amount (max
 * minus the current value) when the remaining-value bit is set. OK checks the value against max
 * and min, and keeps the dialog open with a toast when it is out of range.
 */
package com.taldero.diysoap.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.taldero.diysoap.R;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.ScreenUtil;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class NumberPickerDialog extends Dialog {

	/**
	 * Tip modes are tested both by equality and as bits: SHOW_ALL_VAL (3) is SHOW_REST_VAL (1) and
	 * SHOW_REF_VAL (2) together.
	 */
	public static final int HIDE_TIPVIEWS = 0;
	public static final int SHOW_REST_VAL = 1;
	public static final int SHOW_REF_VAL = 2;
	public static final int SHOW_ALL_VAL = 3;
	/**
	 * View id of the unit label; wheels take ids 0 to wheelCount-1, so this stays distinct while
	 * fewer than twelve wheels exist.
	 */
	public static final int ID_UNIT = 11;
	public static final int ID_NOTFOUND = -1;
	
	/* CallBack Interface */
		
		// 傳遞回資料置呼叫端
		public interface OnNumberChangeListener {
			abstract void changeNumber(int id, int newNumber);
		}
		
	/**
	 * Echoed back unchanged to changeNumber so one listener can tell several pickers apart.
	 */
	private int mID = ID_NOTFOUND;
	private OnNumberChangeListener mListener;
	private String mTitleText;
	private String mUnitText;
	private Context mContext;
	/**
	 * True while a wheel is being dragged, so per-step change events skip updatePercent and one
	 * update runs when scrolling finishes.
	 */
	private boolean mWheelScrolled = false;
	private int mCurPercent = 0;
	private int mMinPercent = 0;
	private int mMaxPercent = 100;
	private int mProperPercent = 0;
	private int mWheelCount;
	private int mWheelPaddingLeft;
	private int mShowTipViews;
	
	private LinearLayout mWheelLayout = null;
	
	/** View Listener **/
	
	// 捲軸View 動作聆聽
	private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			mWheelScrolled = true;
		}	
	
		public void onScrollingFinished(WheelView wheel) {
			mWheelScrolled = false;
			updatePercent();
		}
	};
	
	private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!mWheelScrolled) {
				updatePercent();
			}
		}
	};
	
	// OK 按鈕
	private View.OnClickListener okListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Max is checked before min, so a value above max only shows the max message; the
			// listener must be non-null once the value is in range.
			int percent = getWheelValue();
			if (percent > mMaxPercent) {
				MakeToast.to(mContext, mContext.getString(R.string.msg_3));
			} else if (percent < mMinPercent) {
				// The message is followed by the minimum; for example, with min 5 the number 5 is
				// appended to the string.
				MakeToast.to(mContext, mContext.getString(R.string.msg_68)
						+ String.valueOf(mMinPercent));
			} else {
			mListener.changeNumber(mID, percent);
			dismiss();
			}
			
		}
	};
	
	// Cancel 按鈕
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			dismiss();
		}	
	};
	
	/** Constructor **/
	public NumberPickerDialog(Context context, String title, int theme, int id,
			OnNumberChangeListener listener, int cur, int min, int max, int proper, 
			int wheelCount, int wheelPaddingLeft, String unit, int showTipViews) {
		// Uses the given dialog theme; the overload below passes 0 as the proper value, and the
		// third uses the default theme.
		super(context, theme);
		init(context, title, id, listener, cur, min, max, proper
				, wheelCount, wheelPaddingLeft, unit, showTipViews);
	}
	
	public NumberPickerDialog(Context context, String title, int theme, int id,
			OnNumberChangeListener listener, int cur, int min, int max, 
			int wheelCount, int wheelPaddingLeft, String unit, int showTipViews) {
		super(context, theme);
		init(context, title, id, listener, cur, min, max, 0
				, wheelCount, wheelPaddingLeft, unit, showTipViews);
	}
	
	public NumberPickerDialog(Context context, String title, int id,
			OnNumberChangeListener listener, int cur, int min, int max, int proper, 
			int wheelCount, int wheelPaddingLeft, String unit, int showTipViews) {
		super(context);
		init(context, title, id, listener, cur, min, max, proper
				, wheelCount, wheelPaddingLeft, unit, showTipViews);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.percent_picker);
		
		// The context given to the constructor must be an Activity, or this cast throws
		// ClassCastException.
		Activity acti = (Activity)mContext;
		ScreenUtil.getDisplaySize(acti);
		
		final LinearLayout dialogRoot = (LinearLayout) findViewById(R.id.dialog_root);
        // Posted so it runs after layout, when getWidth returns the measured width; that width is
        // scaled by ScreenUtil.widthRatio, so 400 px with a ratio of 0.9 becomes 360 px.
        dialogRoot.post(new Runnable() {
            public void run() {
            	ViewGroup.LayoutParams lp = dialogRoot.getLayoutParams();
            	lp.width = (int) ((float)dialogRoot.getWidth() 
        				* (float)ScreenUtil.widthRatio);
            	dialogRoot.setLayoutParams(lp);
            }
        });
		
		mWheelLayout = (LinearLayout) findViewById(R.id.layout_wheel);
		// Each wheel shows digits 0 to 9 and is 60 px wide.
		createWheelsWith(mWheelCount, 9, 60, mWheelPaddingLeft);
		createUnitText(mUnitText);
		createButton(R.id.btn_cancel, cancelListener);
		createButton(R.id.btn_ok, okListener);
		
		TextView txtTitleText = (TextView) findViewById(R.id.txt_title);
		TextView txtMaxPercent = (TextView) findViewById(R.id.txt_max_percent);
		TextView txtProperPercent = (TextView) findViewById(R.id.txt_proper_percent);
		
		txtTitleText.setText(mTitleText);
		
		// SHOW_ALL_VAL has to be checked by equality first, because value 3 would also match the
		// remaining-value bit test below.
		if (mShowTipViews == SHOW_ALL_VAL) {
			txtMaxPercent.setText(mContext.getString(R.string.title_2) 
					+ ":" + String.valueOf(mMaxPercent) + mUnitText);
			txtProperPercent.setText(mContext.getString(R.string.label_txt_22) 
					+ ":" + String.valueOf(mProperPercent) + mUnitText);
		} else if ((mShowTipViews & SHOW_REST_VAL) == SHOW_REST_VAL) {
			txtMaxPercent.setText(mContext.getString(R.string.title_2) 
					+ ":" + String.valueOf(mMaxPercent) + mUnitText);
			// The unused tip is collapsed by giving it a 0×0 size in its table row, not by
			// changing its visibility.
			TableRow.LayoutParams lp = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, 
					android.widget.TableRow.LayoutParams.WRAP_CONTENT);
			lp.width = 0;
			lp.height = 0;
			txtProperPercent.setLayoutParams(lp);
		} else if ((mShowTipViews & SHOW_REF_VAL) == SHOW_REF_VAL) {
			TableRow.LayoutParams lp = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, 
					android.widget.TableRow.LayoutParams.WRAP_CONTENT);
			lp.width = 0;
			lp.height = 0;
			txtMaxPercent.setLayoutParams(lp);
			txtProperPercent.setText(mContext.getString(R.string.label_txt_22) 
					+ ":" + String.valueOf(mProperPercent) + mUnitText);
		} else if (mShowTipViews == HIDE_TIPVIEWS) {
			TableRow.LayoutParams lp = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, 
					android.widget.TableRow.LayoutParams.WRAP_CONTENT);
			lp.width = 0;
			lp.height = 0;
			txtMaxPercent.setLayoutParams(lp);
			txtProperPercent.setLayoutParams(new TableRow.LayoutParams(0, 0));
		}
		// Runs after the tip texts are set, so with the remaining-value bit set the max tip is
		// replaced by the remaining amount.
		updatePercent();
	}
	
	/** 
	 * 於建構函式中初始化所有參數
	 */
	private void init(Context context, String title, int id,
			OnNumberChangeListener listener, int cur, int min, int max, int proper, 
			int wheelCount, int wheelPaddingLeft, String unit, int showTipViews) {
		mTitleText = title;
		mID = id;
		mContext = context;
		mListener = listener;
		mCurPercent = cur;
		mMinPercent = min;
		mMaxPercent = max;
		mProperPercent = proper;
		mWheelCount = wheelCount;
		mWheelPaddingLeft = wheelPaddingLeft;
		mUnitText = unit;
		mShowTipViews = showTipViews;
	}
	
	/**
	 * 取得目前捲軸陣列的數值 右個位數 左最高位數
	 * @return int
	 */
	private int getWheelValue() {
		int wheelTotal = 0;
		int powCount = 0;
		// The layout holds the wheels plus the unit label, so before the wheels are added there
		// are too few children and the result is 0.
		if (mWheelLayout.getChildCount() >= mWheelCount) {
			powCount = mWheelCount;
		} else {
			powCount = 0;
		}
		
		// The wheel with id i holds the 10^i digit; for example, wheels 0, 1 and 2 on 4, 2 and 1
		// give 4 + 20 + 100 = 124.
		for (int i = 0; i < powCount; i++) {
			WheelView wheelTmp = (WheelView) mWheelLayout.findViewById(i);
			int value = wheelTmp.getCurrentItem();
			wheelTotal = (int) (wheelTotal + value * Math.pow(10, i));
		}
		
		return wheelTotal;
	}
	
	/**
	 * 更新本次最大值與剩餘值
	 */
	private void updatePercent() {
		if ((mShowTipViews & SHOW_REST_VAL) == SHOW_REST_VAL) {
			// This is negative when the wheels show more than max; for example, max 100 and value
			// 124 give -24.
			int restVal = mMaxPercent - getWheelValue();
			String strPernet = String.valueOf(restVal) + mUnitText;
			TextView txtMaxPercent = (TextView) findViewById(R.id.txt_max_percent);
			txtMaxPercent.setText(mContext.getString(R.string.title_2) 
					+ ":" + strPernet);
		} 
	}
	
	// 產生按鈕
	private void createButton(int id, View.OnClickListener listener) {
		Button btn = (Button) findViewById(id);
		btn.setOnClickListener(listener);
	}
	
	// 產生多捲軸
	private void createWheelsWith(int number, int maxValue, int w, int paddingLeft) {
		WheelView wheelTmp = null;
		// The start value is read as decimal digits from the right, one digit for each wheel id.
		String curValue = String.valueOf(mCurPercent);
		int curValLength = curValue.length();
		int curValNum = curValLength - 1;
		for (int i = 0; i < number; i++) {
			wheelTmp = createWheel(i, maxValue, w, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Each new wheel is inserted at index 0, left of the one before, so the 10^0 wheel
			// ends up rightmost; for example, cur 57 with three wheels shows 0 5 7.
			mWheelLayout.addView(wheelTmp, 0);
			// 設定默認值
			if (i <= (curValLength - 1)) {
				int tmpValue = Character.digit(curValue.charAt(curValNum--), 10);
				wheelTmp.setCurrentItem(tmpValue, false);
			} else {
				wheelTmp.setCurrentItem(0, false);
			}
		}
		mWheelLayout.setPadding(paddingLeft, 10, 0, 10);
		// Runs before the tip texts exist; onCreate calls updatePercent again after setting them.
		updatePercent();
	}
	
	// 產生捲軸
	private WheelView createWheel(int id, int max, int w, int h) {
		WheelView wheel = new WheelView(mContext);
		wheel.setId(id);
		wheel.setLayoutParams(new TableRow.LayoutParams(w, h));
		wheel.setViewAdapter(new NumericWheelAdapter(mContext, 0, max));
		// Only a default; createWheelsWith sets the real starting digit right after creation.
		wheel.setCurrentItem(0);
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
		// Cyclic, so scrolling past 9 wraps to 0 and back.
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		return wheel;
	}
	
	// 產生單位描述文字
	private void createUnitText(String unit) {
		TextView txtUnit = createUnitTextView(ID_UNIT, unit, 0xFF0FA5F2, 32);
		// Appended after the wheels are added, so the unit label sits to the right of the digits.
		mWheelLayout.addView(txtUnit);
	}
	
	// 設定單位描述屬性
	private TextView createUnitTextView(int id, String unit, int color, int size) {
		TextView txtView = new TextView(mContext);
		txtView.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, 
				android.widget.TableRow.LayoutParams.WRAP_CONTENT));
		txtView.setId(id);
		txtView.setText(unit);
		txtView.setTextColor(color);
		// setTextSize with a bare number uses scaled pixels (sp).
		txtView.setTextSize(size);
		return txtView;
	}
	
}
