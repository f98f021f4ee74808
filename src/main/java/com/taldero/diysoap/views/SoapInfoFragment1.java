/*
 * Shows the detail header of the application's selected soap: photo, name, update date, difficulty
 * rating, feature and comment. onCreateView reads the selected soap once, decodes its image file
 * into mBitmap with options from BitmapUtil, and fills the views. It shows grey placeholder
 * strings when the feature or comment is empty. The image view's height is applied in a posted
 * Runnable. onDestroy recycles the bitmap and unhooks drawables from the view tree that
 * onCreateView kept in mView.
 */
package com.taldero.diysoap.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.util.BitmapUtil;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.ScreenUtil;

import java.io.File;

public class SoapInfoFragment1 extends Fragment {
	
	/**
	 * Owned by this fragment; onDestroy recycles and clears it, so nothing may keep drawing it
	 * after the fragment is destroyed.
	 */
	private Bitmap mBitmap = null;
	private View mView = null;
	private SoapInfo mSoapInfo;
	private Handler mHandler;
	private int mImageWidth;
	private int mImageHeight;
	
	public static Fragment newInstance() {   
    	SoapInfoFragment1 f = new SoapInfoFragment1();
   	    return f;	
	}
        
    @Override    
    public void onSaveInstanceState(Bundle outState) {    
       
    	super.onSaveInstanceState(outState);    
    }
    
    @Override
	public void onDestroy() {
    	
    	if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		
		// Uses the root view that onCreateView saved in mView.
		unbindDrawables(mView.findViewById(R.id.layout_root));
		System.gc();
		
		super.onDestroy();
	}

    @Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    
                                   Bundle savedInstanceState) {

    	DIYSoapApplication app = (DIYSoapApplication) getActivity().getApplication();
    	mSoapInfo = app.getSelectedSoap();
    	
    	View v = inflater.inflate(R.layout.soap_content_2, container, false);
    	mView = v;
    	ImageView imgSoap = (ImageView)v.findViewById(R.id.img_soap);
    	TextView txtName = (TextView)v.findViewById(R.id.txt_name);
    	TextView txtUpdate = (TextView)v.findViewById(R.id.txt_update);
    	TextView txtFeature = (TextView)v.findViewById(R.id.txt_feature);
    	TextView txtComment = (TextView)v.findViewById(R.id.txt_comment);
    	RatingBar ratingDiff = (RatingBar)v.findViewById(R.id.small_ratingbar);

    	DisplayMetrics display = ScreenUtil.getDisplaySize(getActivity());
    	mImageWidth = display.widthPixels;
    	// Height is the width squared over the screen height. On a 720x1280 screen, 720.0 / 1280 =
    	// 0.5625, and times 720 that gives 405 px.
    	mImageHeight = (int)(((double)display.widthPixels / display.heightPixels) * display.widthPixels);
    	
    	// A null path skips the image. An existing file is decoded; a missing file shows msg_63,
    	// unless the path is the empty string.
    	if (mSoapInfo.getImagePath() != null) {
	        File imgFile = new File(mSoapInfo.getImagePath());
	        if(imgFile.exists())
	        {
	        	BitmapFactory.Options opts = BitmapUtil.getBitmapFactoryOptions(imgFile.getAbsolutePath(), 
	        			300 * 768);
	        	
	        	// An OutOfMemoryError during decoding is caught and reported by a toast, leaving
	        	// the ImageView without a bitmap.
	        	try {
		        	mBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
		
					imgSoap.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgSoap.setImageBitmap(mBitmap);
	        	} catch(OutOfMemoryError e) {
	        		MakeToast.to(getActivity(), "Out of memory");
	        	}
	        } else {
	        	if (! mSoapInfo.getImagePath().equals("")) 
	        		MakeToast.to(getActivity(), getActivity().getString(R.string.msg_63));
	        }
    	}
    	
    	txtName.setText(Html.fromHtml("<font color=yellow>" + mSoapInfo.getName() + "</font>"));
    	txtUpdate.setText(mSoapInfo.getUpdatingDate());
    	ratingDiff.setRating(mSoapInfo.getDifficulty());   	
    	
    	if (mSoapInfo.getFeature().length() > 0) 
    		txtFeature.setText(mSoapInfo.getFeature());
    	else
    		txtFeature.setText(Html.fromHtml("<font color=grey>" + getString(R.string.msg_19) + "</font>"));
    	
    	if (mSoapInfo.getComment().length() > 0) 
    		txtComment.setText(mSoapInfo.getComment());
    	else
    		txtComment.setText(Html.fromHtml("<font color=grey>" + getString(R.string.msg_7) + "</font>"));

    	// Posting defers the height change to a later turn of the main thread's message queue,
    	// after this method has returned the view.
    	mHandler = new Handler();
    	mHandler.post(new Runnable() {

			@Override
			public void run() {
				imgSoap.getLayoutParams().height = mImageHeight;
			}
    	});
    	
    	return v;
    }
    
    /**
     * Walks the tree depth first and clears each background drawable's callback so it no longer
     * points back at its view. Each ViewGroup is emptied only after all its children have been
     * processed.
     */
    private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
