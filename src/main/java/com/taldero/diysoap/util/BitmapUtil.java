package com.taldero.diysoap.util;

import android.graphics.BitmapFactory;

public class BitmapUtil {
	/**
	 * Reads only the bounds of the image at path and returns options that decode it with at most
	 * maxPixels pixels.
	 */
	public static BitmapFactory.Options getBitmapFactoryOptions(String path, int maxPixels) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		opts.inSampleSize = computeSampleSize(opts, -1, maxPixels);
		opts.inJustDecodeBounds = false;
		return opts;
	}

	/**
	 * Power-of-two sample size for options' bounds: halved until the image fits in maxNumOfPixels,
	 * then further while its smaller side stays at least minSideLength. -1 leaves either limit out.
	 * For example, 4000x3000 within 1280*960 pixels gives 4 (1000x750).
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int sample = 1;

		while (maxNumOfPixels > 0 && (w / sample) * (h / sample) > maxNumOfPixels) {
			sample *= 2;
		}
		while (minSideLength > 0 && Math.min(w, h) / (sample * 2) >= minSideLength) {
			sample *= 2;
		}
		return sample;
	}
}
