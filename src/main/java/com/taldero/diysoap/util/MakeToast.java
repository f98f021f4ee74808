/*
 * Shows the given message as a long-duration Android toast in the given context.
 */
package com.taldero.diysoap.util;

import android.content.Context;
import android.widget.Toast;

public class MakeToast {
	public static void to(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
