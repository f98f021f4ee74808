/*
 * Shows one tutorial page: an image, a description text and, only at index 5, a button that closes
 * the hosting activity with a fade. newInstance stores the index, image resource and text in
 * fields, and onCreateView replaces them with saved values when a bundle holds them. It then
 * inflates the layout and, once the view is laid out, resizes the image by ScreenUtil.widthRatio.
 * onSaveInstanceState writes the three values under the keys onCreateView reads, and onDestroy
 * unbinds drawables through the application object captured in onCreateView.
 */
package com.taldero.diysoap.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.util.ScreenUtil;

/**
 * Single tutorial child fragment.
 */
public class TutorialContentFragment extends Fragment {


    private static  final  String KEY_DESCRIBE = "TutoralFragment:Describe";

    private static  final  String KEY_IMAGE = "TutoralFragment:Image";

    private static  final  String KEY_INDEX = "TutoralFragment:Index";

    private int mIndex = 0;
    
    private String mDescribe = "";

    private int mImageRc;

    private View mView;

    private DIYSoapApplication mApp;

    /**
     * Values are kept in fields, not in arguments; the description, image and index survive a
     * restore through onSaveInstanceState.
     */
    public static TutorialContentFragment newInstance(int index, int imageResourceId, String describe) {
        final TutorialContentFragment f = new TutorialContentFragment();
        f.mDescribe = describe;
        f.mImageRc = imageResourceId;
        f.mIndex = index;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mApp is set only here and is used in onDestroy, so onDestroy depends on onCreateView
        // having run first.
        mApp = (DIYSoapApplication)getActivity().getApplication();
        // A fragment recreated by the framework starts with default fields (empty text, index 0),
        // so the saved bundle is the only source of the real values.
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey(KEY_DESCRIBE)) {
                mDescribe = savedInstanceState.getString(KEY_DESCRIBE);
            }
        }
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey(KEY_DESCRIBE)) {
                mImageRc = savedInstanceState.getInt(KEY_IMAGE);
                mIndex = savedInstanceState.getInt(KEY_INDEX);
            }
        }
        mView = inflater.inflate(R.layout.tutorial_content_1, container, false);
        // Runs before the posted task below reads ScreenUtil.widthRatio.
        ScreenUtil.getDisplaySize(getActivity());
        final ImageView image = (ImageView)mView.findViewById(R.id.image);

        image.setBackgroundDrawable(getActivity().getResources().getDrawable(mImageRc));
        // Base image height for each tutorial page, scaled by the screen width ratio
        final int[] imgHeight = {386,436,434,540,504,448};

        // Posting defers the resize until the image has been laid out, so getWidth returns its
        // real width. For example, with width 300, widthRatio 1.5 and index 2, the result is 450
        // wide and 434*1.5=651 high.
        image.post(new Runnable() {
            @Override
            public void run() {
                android.view.ViewGroup.LayoutParams vlp =  image.getLayoutParams();
                vlp.width = (int)(image.getWidth() * ScreenUtil.widthRatio);
                vlp =  image.getLayoutParams();
                // mIndex must be between 0 and 5 to stay inside imgHeight.
                vlp.height = (int)(imgHeight[mIndex] * ScreenUtil.widthRatio);
                image.setLayoutParams(vlp);
            }
        });
        TextView text = (TextView)mView.findViewById(R.id.text);
        text.setText(mDescribe);
        Button start = (Button) mView.findViewById(R.id.button);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                // Called right after finish so the fade replaces the default exit animation.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Only index 5, the last entry in imgHeight, shows the closing button.
        start.setVisibility(mIndex == 5 ? View.VISIBLE : View.GONE);
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones onCreateView reads back.
        outState.putString(KEY_DESCRIBE, mDescribe);
        outState.putInt(KEY_IMAGE, mImageRc);
        outState.putInt(KEY_INDEX, mIndex);
    }

    @Override
    public void onDestroy() {
        // mView must be non-null here, so the view must have been created before the fragment is
        // destroyed.
        mApp.unbindDrawables(mView.findViewById(R.id.layout_root));
        System.gc();
        super.onDestroy();
    }
}
