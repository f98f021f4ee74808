package com.taldero.diysoap.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	/**
	 * True only when external storage is mounted for reading and writing.
	 */
	public static boolean isExternalStorageAvail() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Copies src byte for byte over dst, creating or truncating dst.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		copy(new FileInputStream(src), dst);
	}

	/**
	 * Writes everything read from in to dst and closes in.
	 */
	public static void copy(InputStream in, File dst) throws IOException {
		OutputStream out = new FileOutputStream(dst);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
