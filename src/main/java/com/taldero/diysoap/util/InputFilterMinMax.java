package com.taldero.diysoap.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit that would leave the field's number outside min..max. Built from ints, the text
 * must be a whole number; built from floats, a decimal one. An emptied field is let through.
 */
public class InputFilterMinMax implements InputFilter {
	private final float mMin;
	private final float mMax;
	private final boolean mInteger;

	public InputFilterMinMax(int min, int max) {
		this(min, max, true);
	}

	public InputFilterMinMax(float min, float max) {
		this(min, max, false);
	}

	private InputFilterMinMax(float min, float max, boolean integer) {
		mMin = min;
		mMax = max;
		mInteger = integer;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (text.length() == 0) {
			return null;
		}
		try {
			float value = mInteger ? Integer.parseInt(text) : Float.parseFloat(text);
			if (value >= mMin && value <= mMax) {
				return null;
			}
		} catch (NumberFormatException e) {
		}
		// An empty replacement drops the typed characters.
		return "";
	}
}
