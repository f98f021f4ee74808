/*
 * Edits the first part of a recipe: name, feature, comment, difficulty and picture. In edit mode
 * the text fields and picture start from the application's selected soap; in either mode the
 * rating does. Every text, rating or picture change is written straight back to whatever soap the
 * application holds as selected. A tapped picture opens a content picker. The result is copied to
 * a timestamped JPG file in NewSoapActivity's temp folder, becomes the soap's image path, and
 * updates the static flag that other code reads through isSetImage.
 */
package com.taldero.diysoap.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.NewSoapActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.util.BitmapUtil;
import com.taldero.diysoap.util.FileUtil;
import com.taldero.diysoap.util.MakeToast;

import java.io.File;
import java.io.IOException;

/**
 * First tab of the soap editor: name, feature, comment, difficulty and picture. Every change is
 * written at once into the application's selected soap.
 */
public class NewSoapFragment1 extends Fragment {

    /**
     * Request code matched in onActivityResult, so other results passing through this fragment are
     * ignored.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Static like NewSoapFragment2's state, so the activity can ask before saving.
     */
    private static boolean mImageSet = false;

    private DIYSoapApplication mApp;
    private int mMode;
    private ImageView imgSoap;

    public static Fragment newInstance(int mode) {
        NewSoapFragment1 f = new NewSoapFragment1();
        // The mode lives in a plain field, not in fragment arguments.
        f.mMode = mode;
        // Cleared for every new editor, so a picture from an earlier editor never counts as set.
        mImageSet = false;
        return f;
    }

    /**
     * True once the soap has a picture: the one it was opened with in edit mode, or a new pick.
     */
    public static boolean isSetImage() {
        return mImageSet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mApp = (DIYSoapApplication) getActivity().getApplication();
        // The application must already have a selected soap, since it is read unconditionally here
        // and for the rating below.
        final SoapInfo si = mApp.getSelectedSoap();

        View v = inflater.inflate(R.layout.new_soap_content_1, container, false);
        EditText editName = (EditText) v.findViewById(R.id.edit_soap_name);
        EditText editFeature = (EditText) v.findViewById(R.id.edit_soap_feature);
        EditText editComment = (EditText) v.findViewById(R.id.edit_soap_comment);
        RatingBar rbarDiff = (RatingBar) v.findViewById(R.id.rbar_diff);
        imgSoap = (ImageView) v.findViewById(R.id.img_soap);

        // Outside edit mode the text fields stay blank, and the picture flag stays as newInstance
        // left it.
        if (mMode == NewSoapActivity.Mode.EDIT) {
            editName.setText(si.getName());
            editFeature.setText(si.getFeature());
            editComment.setText(si.getComment());
            mImageSet = showImage(si.getImagePath());
        }
        rbarDiff.setRating(si.getDifficulty());

        // Each watcher looks up the selected soap on every change instead of using si, so edits go
        // to whichever soap is selected at that moment.
        editName.addTextChangedListener(new Watcher() {
            public void afterTextChanged(Editable s) { mApp.getSelectedSoap().setName(s.toString()); }
        });
        editFeature.addTextChangedListener(new Watcher() {
            public void afterTextChanged(Editable s) { mApp.getSelectedSoap().setFeature(s.toString()); }
        });
        editComment.addTextChangedListener(new Watcher() {
            public void afterTextChanged(Editable s) { mApp.getSelectedSoap().setComment(s.toString()); }
        });
        rbarDiff.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                mApp.getSelectedSoap().setDifficulty(rating);
            }
        });
        imgSoap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, PICK_IMAGE);
            }
        });
        return v;
    }

    /**
     * Copies the picked picture into the temp folder that NewSoapActivity empties on leaving, and
     * makes that copy the soap's picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a URI to copy from; a cancel or a missing URI leaves the path and flag as they
        // were.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;

        File dir = new File(Environment.getExternalStorageDirectory(), NewSoapActivity.TEMP_PATH);
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so repeated picks create separate
        // files rather than overwriting one.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // FileUtil.copy closes the input stream it is given, so nothing else closes it here.
            FileUtil.copy(getActivity().getContentResolver().openInputStream(data.getData()), file);
            mApp.getSelectedSoap().setImagePath(file.getAbsolutePath());
            mImageSet = showImage(file.getAbsolutePath());
        } catch (IOException e) {
            // On failure the soap keeps its previous path and the flag keeps its previous value;
            // the user only sees a toast.
            MakeToast.to(getActivity(), getString(R.string.msg_63));
        }
    }

    private boolean showImage(String path) {
        if (path == null || !new File(path).exists())
            return false;
        // Caps the decoded size at 230,400 pixels. For example, a 4000x3000 photo gets sample size
        // 8, which is 500x375, or 187,500 pixels.
        BitmapFactory.Options opts = BitmapUtil.getBitmapFactoryOptions(path, 300 * 768);
        imgSoap.setImageBitmap(BitmapFactory.decodeFile(path, opts));
        // Returns true whenever the file exists, whatever the decode produced.
        return true;
    }

    /**
     * Empty before and on callbacks, so each field's watcher only has to supply afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }
}
