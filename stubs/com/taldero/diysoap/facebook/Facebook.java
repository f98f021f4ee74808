/*
 * Stand-in for the Facebook sign-in and posting service, which cannot be reached here. It signs in
 * locally and appends every post it is given, one JSON object a line, to the file named by the
 * system property facebook.stub.posts (default: facebook-stub-posts.jsonl in java.io.tmpdir).
 * Only the members FacebookUtil and SessionStore use are here.
 */
package com.taldero.diysoap.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Facebook {

	public interface DialogListener {
		public void onComplete(Bundle values);
		public void onFacebookError(FacebookError e);
		public void onError(DialogError e);
		public void onCancel();
	}

	/** A local sign-in lasts this long. */
	private static final long SESSION_MILLIS = 60 * 60 * 1000L;

	private final String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public Facebook(String appId) {
		mAppId = appId;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	/** Signs in at once, without a login dialog, and reports a valid session. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		mAccessToken = mAppId + ":" + System.currentTimeMillis();
		mAccessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		listener.onComplete(values);
	}

	/** Records the dialog's post, then reports its post_id. */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		try {
			Bundle values = new Bundle();
			values.putString("post_id", record(action, null, parameters));
			listener.onComplete(values);
		} catch (IOException e) {
			listener.onError(new DialogError(e.toString()));
		}
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	/** The file the posts go to. */
	public static File postsFile() {
		return new File(System.getProperty("facebook.stub.posts",
				new File(System.getProperty("java.io.tmpdir"), "facebook-stub-posts.jsonl").getPath()));
	}

	/**
	 * Appends one post: its target, HTTP method, and each parameter, byte arrays as their length
	 * under "<key>_bytes". Returns the new post id.
	 */
	static synchronized String record(String target, String httpMethod, Bundle parameters) throws IOException {
		String postId = "post-" + System.nanoTime();
		try {
			JSONObject post = new JSONObject();
			post.put("id", postId);
			post.put("target", target == null ? "" : target);
			post.put("http", httpMethod == null ? "" : httpMethod);
			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof byte[])
					post.put(key + "_bytes", ((byte[])value).length);
				else
					post.put(key, String.valueOf(value));
			}
			Writer out = new FileWriter(postsFile(), true);
			try {
				out.write(post.toString() + "\n");
			} finally {
				out.close();
			}
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		return postId;
	}
}
