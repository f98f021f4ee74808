/*
 * Stand-in for the android-wheel widget library, which no registry serves: a vertical wheel that
 * shows its current item between its neighbours and steps one item for each item height dragged.
 * Only the members NumberPickerDialog calls.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import kankan.wheel.R;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 3;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable mCenter;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private NumericWheelAdapter mAdapter;
	private Interpolator mInterpolator;
	private int mCurrentItem = 0;
	private boolean mCyclic = false;
	private float mLastY;

	public WheelView(Context context) {
		super(context);
		mPaint.setTextSize(32 * getResources().getDisplayMetrics().density);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.BLACK);
		setBackgroundResource(R.drawable.wheel_bg);
		mCenter = getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		mAdapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
	}

	/** Kept for the dialog's sake; the wheel moves in whole items, so nothing is animated. */
	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * A cyclic wheel wraps index around its items, any other clamps it. Listeners hear of a change.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0)
			return;
		index = mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index == mCurrentItem)
			return;
		int old = mCurrentItem;
		mCurrentItem = index;
		for (OnWheelChangedListener l : mChangingListeners)
			l.onChanged(this, old, index);
		invalidate();
	}

	private int itemHeight() {
		return (int)(mPaint.getTextSize() * 1.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				itemHeight() * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mAdapter == null)
			return;
		int h = itemHeight();
		mCenter.setBounds(0, h, getWidth(), 2 * h);
		mCenter.draw(canvas);
		int count = mAdapter.getItemsCount();
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			int index = mCurrentItem + row - VISIBLE_ITEMS / 2;
			if (mCyclic)
				index = ((index % count) + count) % count;
			if (index >= 0 && index < count)
				canvas.drawText(mAdapter.getItemText(index), getWidth() / 2f, row * h + h * 0.75f, mPaint);
		}
	}

	/** Dragging up moves to the next items, dragging down to the previous ones. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			for (OnWheelScrollListener l : mScrollingListeners)
				l.onScrollingStarted(this);
			break;
		case MotionEvent.ACTION_MOVE:
			int steps = (int)((mLastY - event.getY()) / itemHeight());
			if (steps != 0) {
				mLastY -= steps * itemHeight();
				setCurrentItem(mCurrentItem + steps);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener l : mScrollingListeners)
				l.onScrollingFinished(this);
			break;
		}
		return true;
	}
}
