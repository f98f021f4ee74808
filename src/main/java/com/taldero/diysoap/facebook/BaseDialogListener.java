package com.taldero.diysoap.facebook;

import android.util.Log;

/**
 * Dialog listener that logs errors and ignores a cancel; subclasses handle onComplete.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage(), e);
	}

	public void onError(DialogError e) {
		Log.e("Facebook", e.getMessage(), e);
	}

	public void onCancel() {
	}
}
