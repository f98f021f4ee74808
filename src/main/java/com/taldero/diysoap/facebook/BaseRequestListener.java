package com.taldero.diysoap.facebook;

import android.util.Log;

/**
 * Request listener that only logs failures; subclasses handle onComplete.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	public void onFacebookError(FacebookError e, final Object state) {
		Log.e("Facebook", e.getMessage(), e);
	}
}
