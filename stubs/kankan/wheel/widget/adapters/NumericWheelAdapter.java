/*
 * Stand-in for the android-wheel widget library, which no registry serves: the whole numbers from
 * min to max as wheel items.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {
	private final int mMin;
	private final int mMax;

	public NumericWheelAdapter(Context context, int min, int max) {
		mMin = min;
		mMax = max;
	}

	public int getItemsCount() {
		return mMax - mMin + 1;
	}

	public String getItemText(int index) {
		return String.valueOf(mMin + index);
	}
}
