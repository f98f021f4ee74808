/*
 * Shares a text post, a link post or a photo through a Facebook client, and authorizes first when
 * the restored session is not valid. Each public entry either posts at once or starts
 * authorization with a login listener that holds the arguments; on success that listener saves the
 * session and runs the same post. Every outcome reaches the caller's OnShareCompletedListener as
 * completed, error or cancel. Feed and photo completions are posted back through a Handler made in
 * the constructor. The context is cast to Activity whenever authorization starts, so it must be
 * one.
 */
package com.taldero.diysoap.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import com.taldero.diysoap.R;
import com.taldero.diysoap.util.BitmapUtil;
import com.taldero.diysoap.util.MakeToast;

import java.io.ByteArrayOutputStream;

public class FacebookUtil {

	private Facebook mFacebook;

	private Context mContext;
	/**
	 * Holds the decoded upload bitmap from decoding until PhotoUploadListener recycles it; only
	 * one bitmap is tracked at a time.
	 */
	private Bitmap mBitmap = null;
	/**
	 * Created on the constructor's thread, so runnables posted to it run on that thread's looper.
	 */
	private Handler mHandler;
	
	private OnShareCompletedListener mListener = null;
	
	public interface OnShareCompletedListener {

		public void completed();
		public void error();
		public void cancel();
	}
		
	/**
	 * Restoring the stored token here lets a later post skip authorization when the session is
	 * still valid.
	 */
	public FacebookUtil(Context context, OnShareCompletedListener listener) {

		mContext = context;
		mHandler = new Handler();
		mFacebook = new Facebook(context.getString(R.string.facebook_appid));
		mListener = listener;

		// get access token and key if exists
		SessionStore.restore(mFacebook, context);
	}

	/**
	 * When authorization is needed, LoginDialogListener keeps the message and posts it after a
	 * successful login.
	 */
	public void postMessage(String message) {

		if (!mFacebook.isSessionValid()) {
			// Authorize
			mFacebook.authorize((Activity) mContext,
					new String[] { "publish_stream", "read_stream" },
					new LoginDialogListener(message));
		} else {
			// Post Message
			wallPost(message);
		}
	}
	
	/**
	 * The permissions go as one comma-joined string element rather than separate array entries.
	 */
	public void postMessageWithLink(String message, String name, String link, String photoUrl, String caption) {

		if (!mFacebook.isSessionValid()) {
			// Authorize
			mFacebook.authorize((Activity) mContext,
					new String[] { "user_photos,publish_checkins,publish_actions,publish_stream, read_stream" },
					new LoginDialogPostWithLinkListener(message, name, link, photoUrl, caption));
		} else {
			// Post Message
			wallPostWithLink(message, name, link, photoUrl, caption);
		}
	}
	
	private void wallPostWithLink(String message, String name, String link, String photoUrl, String caption) {

		Bundle params = new Bundle();
		params.putString("caption", caption);
		params.putString("link", link);
		params.putString("picture", photoUrl);
		params.putString("name", name);
		params.putString("message", message);
		// The link post goes through the stream.publish dialog. PostDialogListener reports
		// completion only when the dialog returns a post_id; with no post_id, it reports cancel.
		mFacebook.dialog(mContext, "stream.publish", params, new PostDialogListener());
	}

	/**
	 * Sends an asynchronous POST to me/feed and reuses PhotoUploadListener, so a finished post
	 * shows the share toast and calls completed.
	 */
	private void wallPost(String message) {

		Bundle params = new Bundle();
		params.putString("message", message);

		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		mAsyncRunner.request("me/feed", params, "POST", new PhotoUploadListener(), null);
	}

	/**
	 * The caption and path ride in LoginDialogUploadListener across authorization, then reach the
	 * same upload step.
	 */
	public void uploadPhoto(String caption, String picturePath) {

		if (!mFacebook.isSessionValid()) {
			mFacebook.authorize((Activity) mContext,
					new String[] { "user_photos,publish_checkins,publish_actions,publish_stream, read_stream" },
					new LoginDialogUploadListener(caption, picturePath));
		} else {
			uploadImageToWallAndAlbums(picturePath, caption);
		}
	}
	
	/**
	 * Decodes the file twice: first for bounds only, so BitmapUtil can pick a sample size from the
	 * image size and the pixel cap, then for real at that size.
	 */
	private void uploadImageToWallAndAlbums(String picturePath, String caption) {

		// 画像をfacebookにアップロードするためにBitmapにし、Byte配列にする
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(picturePath, opts);

		// A cap of 1,280 × 960 = 1,228,800 pixels; -1 is passed for the other limit.
		final int REQ_SIZE = 1280 * 960;
		int sampleSize = BitmapUtil.computeSampleSize(opts, -1, REQ_SIZE);

		opts.inSampleSize = sampleSize;
		opts.inJustDecodeBounds = false;

		// decodeFile returns null if the file can't be decoded, which is reported as an error. The
		// bitmap is kept in a field so PhotoUploadListener can recycle it after the upload.
		mBitmap = BitmapFactory.decodeFile(picturePath, opts);
		if (mBitmap == null) {
			MakeToast.to(mContext, mContext.getString(R.string.facebook_failed));
			mListener.error();
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses to JPEG at quality 80 in memory; the whole byte array is sent as the
		// "picture" parameter.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] data = baos.toByteArray();

		// アップロード
		Bundle params = new Bundle();
		params.putString("method", "photos.upload");
		params.putString("caption", caption);
		params.putByteArray("picture", data);

		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		// The graph path is null and the call is named by the "method" parameter instead.
		mAsyncRunner.request(null, params, "POST", new PhotoUploadListener(), null);
	}

	/**
	 * Only onComplete is overridden here. AsyncFacebookRunner calls back on its own worker thread,
	 * so the toast, recycle and listener call are posted through mHandler.
	 */
	private class PhotoUploadListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response, final Object state) {

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					
					MakeToast.to(mContext, mContext.getString(R.string.facebook_share));
					
					if( mBitmap != null ) {
						
						mBitmap.recycle();
						mBitmap = null;
					}
					// Asks for a collection right after the large bitmap is released.
					System.gc();

					mListener.completed();
				}
			});
		}
	}

	private class PostDialogListener extends BaseDialogListener {
		/**
		 * Unlike the request listeners, this runs straight from the dialog callback with no
		 * handler post.
		 */
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				
				MakeToast.to(mContext, mContext.getString(R.string.facebook_share));
				
				mListener.completed();
								
			} else {
				mListener.cancel();
			}
		}
		/**
		 * Facebook and dialog errors both show the failure toast and report error.
		 */
		@Override
    public void onFacebookError(FacebookError e) {
			
			MakeToast.to(mContext, mContext.getString(R.string.facebook_failed));
			mListener.error();
		}
		@Override
		public void onError(DialogError e) {
			
			MakeToast.to(mContext, mContext.getString(R.string.facebook_failed));
			mListener.error();		
		}
}
	
	/**
	 * Keeps the message across authorization so it can be posted once login succeeds.
	 */
	private class LoginDialogListener implements Facebook.DialogListener {

		private String mMessage;

		public LoginDialogListener(String message) {
			super();
			mMessage = message;
		}

		@Override
		public void onComplete(Bundle values) {
			// The session is saved before posting, so later instances restore it in their
			// constructor.
			SessionStore.save(mFacebook, mContext);
			// PhotoUploadListener reports completed() when the post finishes.
			wallPost(mMessage);
		}

		@Override
		public void onFacebookError(FacebookError error) {
			mListener.error();
		}

		@Override
		public void onError(DialogError e) {
			mListener.error();
		}

		@Override
		public void onCancel() {
			mListener.cancel();
		}

	}
	
	/**
	 * Keeps all five link-post fields across authorization, then saves the session and opens the
	 * stream.publish dialog.
	 */
	private class LoginDialogPostWithLinkListener implements Facebook.DialogListener {
		
		private String mMessage, mName, mLink, mPhotoUrl, mCaption;

		public LoginDialogPostWithLinkListener(String message, String name, String link, String photoUrl, String caption) {
			super();
			
			mMessage = message;
			mName = name;
			mLink = link;
			mPhotoUrl = photoUrl;
			mCaption = caption;
		}

		@Override
		public void onComplete(Bundle values) {
			
			SessionStore.save(mFacebook, mContext);
			wallPostWithLink(mMessage, mName, mLink, mPhotoUrl, mCaption);
		}

		@Override
		public void onFacebookError(FacebookError error) {
			mListener.error();
		}

		@Override
		public void onError(DialogError e) {
			mListener.error();
		}

		@Override
		public void onCancel() {
			mListener.cancel();
		}
	}

	/**
	 * Carries the caption and picture path through login. Its error paths show a literal "FaceBook
	 * Error" toast rather than the resource string.
	 */
	private class LoginDialogUploadListener implements Facebook.DialogListener {

		private String mCaption = null;
		private String mPicturePath = null;

		public LoginDialogUploadListener(String caption, String path) {
			super();
			mCaption = caption;
			mPicturePath = path;
		}

		@Override
		public void onComplete(Bundle values) {

			SessionStore.save(mFacebook, mContext);
			uploadImageToWallAndAlbums(mPicturePath, mCaption);
		}

		@Override
		public void onFacebookError(FacebookError error) {
			
			MakeToast.to(mContext, "FaceBook Error");
			mListener.error();
		}

		@Override
		public void onError(DialogError e) {
			
			MakeToast.to(mContext, "FaceBook Error");
			mListener.error();
		}

		@Override
		public void onCancel() {
			mListener.cancel();
		}
	}

}
