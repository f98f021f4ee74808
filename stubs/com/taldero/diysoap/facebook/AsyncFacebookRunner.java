/*
 * Stand-in for the Facebook SDK's asynchronous request runner: each request is recorded by the
 * Facebook stand-in on a thread of its own, and the listener hears back from that thread.
 */
package com.taldero.diysoap.facebook;

import android.os.Bundle;

import java.io.IOException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		public void onComplete(String response, Object state);
		public void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}

	/**
	 * graphPath is null for an old REST call, whose name is then the "method" parameter. The
	 * response is {"id":"<post id>"}.
	 */
	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener, final Object state) {
		new Thread() {
			@Override
			public void run() {
				if (!mFacebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("No valid session"), state);
					return;
				}
				try {
					String target = graphPath != null ? graphPath : parameters.getString("method");
					String id = Facebook.record(target, httpMethod, parameters);
					listener.onComplete("{\"id\":\"" + id + "\"}", state);
				} catch (IOException e) {
					listener.onFacebookError(new FacebookError(e.toString()), state);
				}
			}
		}.start();
	}
}
