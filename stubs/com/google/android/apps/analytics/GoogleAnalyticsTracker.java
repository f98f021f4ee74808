/*
 * Stand-in for the analytics service's tracker, which cannot be reached here: it keeps one session
 * and logs what it is given under the tag "Analytics". Only the members DIYSoapApplication calls.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "Analytics";
	private static GoogleAnalyticsTracker sInstance;

	private String mAccountId;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (sInstance == null) {
			sInstance = new GoogleAnalyticsTracker();
		}
		return sInstance;
	}

	public void startNewSession(String accountId, Context context) {
		mAccountId = accountId;
		Log.i(TAG, "session started for " + accountId + " by " + context.getClass().getSimpleName());
	}

	public void trackPageView(String page) {
		Log.i(TAG, mAccountId + " page view: " + page);
	}

	public boolean dispatch() {
		Log.i(TAG, mAccountId + " dispatch");
		return mAccountId != null;
	}

	public void stopSession() {
		Log.i(TAG, mAccountId + " session stopped");
		mAccountId = null;
	}
}
