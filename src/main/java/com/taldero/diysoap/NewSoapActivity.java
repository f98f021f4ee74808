/*
 * Creates a new soap recipe or edits an existing one across two pager pages, both working on the
 * SoapInfo that the application holds as the selected soap. The right title button validates that
 * soap through NewSoapFragment2.checkSoapSet and shows a toast for the first problem it finds.
 * When nothing is wrong it moves the chosen picture into the image folder under a name built from
 * the table type and id. It then inserts or updates the soap through the data adapter and updates
 * the static soap lists. Back asks for confirmation, then empties the temp picture folder and
 * clears the selected soap.
 */
package com.taldero.diysoap;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.util.FileUtil;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.NewSoapFragment1;
import com.taldero.diysoap.views.NewSoapFragment2;
import com.taldero.diysoap.views.SoapFragment;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.TitleProvider;

import java.io.File;
import java.io.IOException;

public class NewSoapActivity extends FragmentActivity {

    /**
     * Read from the MODE extra; the save handler treats any value other than EDIT as an insert.
     */
    public interface Mode {
        int NEW = 16;
        int EDIT = 17;
    }
    
    public interface SoapParams {
        public static final String MODE = "SOAP_GET_MODE";
        public static final String SID = "SOAP_GET_ID";
        public static final String TABLE = "SOAP_GET_TABLE";
        public static final String INDEX = "SOAP_GET_INDEX";            
    }
	   
	/**
	 * Both paths are relative to the external storage root: saved pictures live in IMAGE_PATH, and
	 * TEMP_PATH is emptied when the user discards the form.
	 */
	public static final String IMAGE_PATH = "/DIYSoap/images/";
	public static final String TEMP_PATH = IMAGE_PATH + "temp/";
    
	private int mMode = Mode.NEW;
    private int mListIndex = 0;

    private DIYSoapApplication mApp;
    
    private NewSoapAdapter mAdapter;
    private ViewPager mPager;
    private PageIndicator mIndicator;
    
    private TextView txtTitle;
    private ImageView imgRight;
    
	/**
	 * Runs once the user confirms leaving. It deletes each file listed directly in the temp folder
	 * and clears the selected soap, so the next onCreate starts from a blank SoapInfo. It then
	 * closes with a fade.
	 */
	private MessageBoxDialog.OnDoubleOkButtonListener mCloseListener = new MessageBoxDialog.OnDoubleOkButtonListener() {
		@Override
		public void emitClose() {
			File tmp_path = new File(Environment.getExternalStorageDirectory(), TEMP_PATH);
			if(tmp_path.isDirectory()) {
				// The listing is taken before the short pause, so only files present at this
				// moment are deleted.
				File[] list = tmp_path.listFiles();
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				for (File file : list) {
					if(file.exists())
						file.delete();
				}
			}	
			mApp.setSelectedSoap(null);
			System.gc();
			finish();
	       	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};
    
	private View.OnClickListener RightBtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Validates the data entered in the fragments before saving.
			int checkResult = 0;
			// checkSoapSet is static and reads the fragments' state; any code not matched below
			// counts as valid input.
			checkResult = NewSoapFragment2.checkSoapSet();

			long NameCheck;
			
			SoapInfo si = mApp.getSelectedSoap();
			
			// The blank-name test comes first, so a name of only spaces shows msg_53 even when
			// checkResult also reports an error.
			if(si.getName().trim().length() == 0)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_53));
			else if(checkResult == ERRCODE.SOAP_NO_WEIGHT)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_38));
			else if(checkResult == ERRCODE.DATA_DELETED)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_76));
			else if(checkResult == ERRCODE.SOAP_INS_0G)
				MakeToast.to(NewSoapActivity.this, getString(R.string.label_txt_3) + getString(R.string.msg_72));
			else if(checkResult == ERRCODE.SOAP_NAOH_0G)
				MakeToast.to(NewSoapActivity.this, getString(R.string.label_txt_4) + getString(R.string.msg_72));
			else if(checkResult == ERRCODE.SOAP_WATER_0G)
				MakeToast.to(NewSoapActivity.this, getString(R.string.label_txt_8) + getString(R.string.msg_72));
			else if(checkResult == ERRCODE.SOAP_LT_ADD) 
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_74));
			else if(checkResult == ERRCODE.SOAP_ADD_GT_OIL)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_73));
			else if(checkResult == ERRCODE.SOAP_NO_OIL)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_39));
			else if(checkResult == ERRCODE.SOAP_NO_100P)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_54));
			else if(checkResult == ERRCODE.SOAP_IS_ZERO)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_75));
			else if(checkResult == ERRCODE.SOAP_OIL_0P)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_60));
			else if(checkResult == ERRCODE.SOAP_ADD_0G)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_62));
			else if(checkResult == ERRCODE.SOAP_ADD_OVER)
				MakeToast.to(NewSoapActivity.this, getString(R.string.msg_73));
			else {
				// all data are fine
				String imagePath = "";
				
				// In edit mode a set picture is moved to its b/u+id.jpg name. Otherwise the stored
				// picture file is deleted and the path is saved as "". updateSoapImage returns
				// null if the copy throws, so null can also be saved here.
				if( mMode == Mode.EDIT ) { // updating soap data
					if( NewSoapFragment1.isSetImage() ) {
						imagePath = updateSoapImage(String.valueOf(si.getID()), si.getImagePath(), si.getTableType());
					} else {
						File file = new File(mApp.getSelectedSoap().getImagePath());
						file.delete();
					}
					si.setImagePath(imagePath);
					// On DATA_NOTFOUND or DATA_DUPLICATE only a toast is shown and the activity
					// stays open, so the user can change the name and press save again.
					NameCheck = mApp.getDataAdapter().updateSoap(si);
					if(NameCheck == ERRCODE.DATA_NOTFOUND)
						MakeToast.to(NewSoapActivity.this, getString(R.string.msg_34));
					else if(NameCheck == ERRCODE.DATA_DUPLICATE)
						MakeToast.to(NewSoapActivity.this, getString(R.string.msg_42) + "," + si.getName() + getString(R.string.msg_33));
					else { // finally success
						// 출력되는 리스트를 Update
				    	SoapFragment.editSoapOnList(si);
				    	// The favorites list is updated too, since an edited soap may appear in
				    	// both lists.
				    	FavoritesFragment.editSoapOnList(si);
				    	
						MakeToast.to(NewSoapActivity.this, getString(R.string.msg_41));
						mApp.setSelectedSoap(null);
						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				} else { // inserting soap data
					if( NewSoapFragment1.isSetImage() ) {
						imagePath = updateSoapImage(String.valueOf(si.getID()), si.getImagePath(), si.getTableType());
					} else {
						File file = new File(mApp.getSelectedSoap().getImagePath());
						// Unlike the edit path, the file is only marked for deletion when the VM
						// exits.
						file.deleteOnExit();
					}
					si.setImagePath(imagePath);
					// insertSoap returns either DATA_DUPLICATE or the new row id, and the success
					// branch treats any other value as the id.
					NameCheck = mApp.getDataAdapter().insertSoap(si);
					if(NameCheck == ERRCODE.DATA_DUPLICATE)
						MakeToast.to(NewSoapActivity.this, getString(R.string.msg_30) + "," + si.getName() + getString(R.string.msg_33));
					else { // finally success
						// 출력되는 리스트에 추가
						si.setID(NameCheck);
						// A new soap has no id before the insert, so its picture went to u0.jpg,
						// where the next new soap would replace it; it moves to the new id's name.
						if( NewSoapFragment1.isSetImage() ) {
							// A second move copies the u0.jpg stored just before the insert to the
							// real name and deletes u0.jpg. For example, new id 12 gives
							// DIYSoap/images/u12.jpg, and updateSoap then saves that path.
							si.setImagePath(updateSoapImage(String.valueOf(NameCheck), si.getImagePath(), si.getTableType()));
							mApp.getDataAdapter().updateSoap(si);
						}
						// Only the soap list gets the new entry; the favorites list is left as it
						// is.
						SoapFragment.addSoapOnList(si);
							
						MakeToast.to(NewSoapActivity.this, getString(R.string.msg_40));
						mApp.setSelectedSoap(null);
						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
			} 
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_soap);
        
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgRight = (ImageView) findViewById(R.id.img_right);
        imgRight.setOnClickListener(RightBtnOnClickListener);
               
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);       
        mApp = (DIYSoapApplication) getApplication();
        // A soap already selected by the caller, as in edit mode, is kept. Otherwise a blank one
        // is created for the fragments to fill in.
        if(mApp.getSelectedSoap() == null) mApp.setSelectedSoap(new SoapInfo());
        
        // The starting intent must carry extras with MODE, and with INDEX in edit mode.
        Bundle b = getIntent().getExtras();
        mMode = b.getInt(SoapParams.MODE);
        
        if(mMode == Mode.EDIT) {
        	txtTitle.setText((mMode == Mode.EDIT)?R.string.title_13:R.string.menu_7);
        	mListIndex = b.getInt(SoapParams.INDEX);
        }
        
        // The mode is passed on so that both fragments know whether they are editing the selected
        // soap or creating one.
        mAdapter = new NewSoapAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.TabArray2), mMode);        
        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
    }

	@Override
	public void onBackPressed() {
		// Back never closes directly; closing happens only through mCloseListener after the user
		// confirms.
		String title = (mMode == Mode.EDIT)? getString(R.string.title_11) : getString(R.string.title_9);
		Dialog dlg = new MessageBoxDialog(
						this,
						R.style.Dialog,
						title,
						getString(R.string.msg_8),
						getResources().getStringArray(R.array.ButtonArray2),
						mCloseListener);
		dlg.show();
	}
    
	/**
	 * Builds the target name as "b" for the built-in table or "u" otherwise, then the id and
	 * ".jpg", under IMAGE_PATH. If imagePath already equals the target it is returned as is.
	 * Otherwise the source is copied over any existing target, then deleted, and the target path
	 * is returned. The result is null for a null or empty imagePath or a failed copy. For example,
	 * user table and id "7" give a path ending in DIYSoap/images/u7.jpg.
	 */
	private String updateSoapImage(String id, String imagePath, int tableType)
	{
		String returnPath = null;
		if(imagePath != null && !imagePath.equals("")) {
			String image_path = Environment.getExternalStorageDirectory() + IMAGE_PATH;
			String image_name = (tableType==SoapDatabaseAdapter.TableType.BUILTIN)?"b":"u";
			image_name += id + ".jpg";
			File file = new File(image_path, image_name);
			
			// nothing change in image
			if(file.toString().equals(imagePath))
				return imagePath;
			
			try {
				File dir = new File(image_path);
				if(!dir.exists()) {
					dir.mkdirs();
				}
				
				// An older picture for the same id is removed so that the copy writes a fresh
				// file.
				if(file.exists()) {
					file.delete();
				}
				
				// Getting image file
				File getfile = new File(imagePath);
				FileUtil.copyFile(getfile, file);
				if(getfile.exists()) {
					getfile.delete();
				}
				returnPath = file.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return returnPath;
	}

    /**
     * Page 0 is NewSoapFragment1 and page 1 is NewSoapFragment2. Any position whose remainder by
     * the title count is 2 or more yields a null fragment, so TabArray2 has to hold exactly two
     * titles.
     */
    class NewSoapAdapter extends FragmentPagerAdapter implements TitleProvider {
        private String[] mTitles = null;
        private int mMode = NewSoapActivity.Mode.NEW;

        public NewSoapAdapter(FragmentManager fm, String[] titles, int mode) {
            super(fm);
            mTitles = titles;
            mMode = mode;
        }
        
        @Override
        public String getTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            int pos = position % mTitles.length;
            Fragment f = null;
            
            switch (pos) {
            case 0:
            	f = NewSoapFragment1.newInstance(mMode);
            	break;
            case 1:
            	f = NewSoapFragment2.newInstance(mMode);
            	break;
            }
            
            return f;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }
}
