/*
 * Shows the details of the oil the application holds as the selected oil. A quick-action menu on
 * the left title image offers edit or delete. Edit hands the same oil and its list position to
 * NewOilActivity in edit mode and closes this screen. Delete asks for confirmation, removes the
 * oil from the database and the oil list, then reloads the favorite and soap lists in the
 * background before closing. The selected oil is cleared on back and after a delete.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.quickmenu.ActionItem;
import com.taldero.diysoap.quickmenu.QuickAction;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.OilFragment;
import com.taldero.diysoap.views.SoapFragment;

public class OilInfoActivity extends Activity {

	private DIYSoapApplication mApp;
    private OilInfo mOilInfo;
    
    /**
     * The oil's row in OilFragment's list, taken from the OIL_POS extra. It is passed to the
     * editor and used to remove the row after a delete.
     */
    private int mOilListPos = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.oil_content);
    	
    	mApp = (DIYSoapApplication) getApplication();
    	Bundle b = getIntent().getExtras();
    	mOilListPos = b.getInt(OilFragment.OIL_POS);
    	// The caller must set the selected oil before starting this activity, as every field below
    	// reads it.
    	mOilInfo = mApp.getSelectedOil();
    	
    	TextView txtName = (TextView) findViewById(R.id.txt_oil_name);
    	TextView txtINS = (TextView) findViewById(R.id.txt_oil_ins);
    	TextView txtSap = (TextView) findViewById(R.id.txt_oil_sap);
    	TextView txtProper = (TextView) findViewById(R.id.txt_oil_proper);
    	TextView txtFeature = (TextView) findViewById(R.id.txt_oil_feature);
    	TextView txtComment = (TextView) findViewById(R.id.txt_oil_comment);
    	ImageView imgTitleLeft = (ImageView) findViewById(R.id.img_left);
    	
    	txtName.setText(mOilInfo.getName());
    	txtINS.setText(String.valueOf(mOilInfo.getInsValue()));
    	txtSap.setText(String.valueOf(mOilInfo.getSapValue()));
    	// The proper volume is shown with a percent sign, so 30 appears as "30%".
    	txtProper.setText(String.valueOf(mOilInfo.getProperVolume())+"%");
    	
    	imgTitleLeft.setOnClickListener(ImagePopupOnClickListener);
    	
    	// An empty feature or comment is replaced by a grey placeholder rendered through
    	// Html.fromHtml.
    	if(mOilInfo.getFeature().length() > 0) txtFeature.setText(mOilInfo.getFeature());
    	else txtFeature.setText(Html.fromHtml("<font color=grey>"+getString(R.string.msg_19)+"</font>"));
    	if(mOilInfo.getComment().length() > 0) txtComment.setText(mOilInfo.getComment());
    	else txtComment.setText(Html.fromHtml("<font color=grey>"+getString(R.string.msg_7)+"</font>"));
    }
    
    @Override
	public void onBackPressed() {
		// Cleared before leaving, so a later screen does not pick up this oil by mistake.
		mApp.setSelectedOil(null);
	    super.onBackPressed();
	    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
    
    private View.OnClickListener ImagePopupOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// action ids: 2 = edit, 3 = delete
			ActionItem itemEdit = new ActionItem(2, getString(R.string.menu_2), getResources().getDrawable(R.drawable.ic_edit_default));
			ActionItem itemDelete = new ActionItem(3, getString(R.string.menu_3), getResources().getDrawable(R.drawable.ic_delete_default));
			
			QuickAction qAct = new QuickAction(OilInfoActivity.this, QuickAction.VERTICAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);
			
			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					// The ids match the ActionItems above; any other id does nothing.
					switch (actionId) {
					case 2:
						editOilAt(mOilListPos);
						break;
					case 3:
						deleteOilAt(mOilListPos);
						break;
					}
				}
			});
			
			qAct.show(v);
		}
	};
	
	private void editOilAt(int pos) {
		// The oil is set again because NewOilActivity reads it from the application. This screen
		// finishes, so back from the editor does not return here.
		mApp.setSelectedOil(mOilInfo);
		Intent i = new Intent(this, NewOilActivity.class);
		
		Bundle b = new Bundle();
		b.putInt(NewOilActivity.OilParams.MODE, NewOilActivity.MODE_EDIT);
		b.putInt(NewOilActivity.OilParams.INDEX, pos);
		
		i.putExtras(b);
		startActivity(i);
		
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
	
	private void deleteOilAt(final int pos) {
		// The literal "%s" in msg_50 is swapped for the oil's name.
		String message = getString(R.string.msg_50).replace("%s", mOilInfo.getName());
		
		Dialog dlg = new MessageBoxDialog(
				OilInfoActivity.this,
				R.style.Dialog,
				getString(R.string.msg_48),
				message,
				getResources().getStringArray(R.array.ButtonArray2),
				new MessageBoxDialog.OnDoubleOkButtonListener() {
					@Override
					public void emitClose() {
						// Only the three listed codes show a toast. Removal from the list and the
						// refresh run whatever the code is, even DATA_FAILED or DATA_NOTFOUND.
						int code = mApp.getDataAdapter().deleteOil(mOilInfo);
						switch (code) {
						case ERRCODE.DATA_NOTFOUND:
							MakeToast.to(OilInfoActivity.this, getString(R.string.msg_45));
							break;
						case ERRCODE.DATA_DELETED:
							MakeToast.to(OilInfoActivity.this, getString(R.string.msg_43));
							break;
						case ERRCODE.DATA_FAILED:
							MakeToast.to(OilInfoActivity.this, getString(R.string.msg_44));
							break;
						}
						
						OilFragment.deleteOilOnList(pos);
						
						// 즐겨찾기와 Soap List 새로고침
		            	new RefreshSoapListTask().execute();
					}
				} );
		dlg.show();
	}
	
	/**
	 * Shows a loading dialog and rebuilds the favorite and soap lists off the UI thread.
	 * onPostExecute, on the UI thread, then hands the lists to both fragments and redraws them.
	 * Last, it dismisses the dialog, clears the selected oil and closes the activity.
	 */
	private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean> {
    	/**
    	 * The dialog is built when the task is created, which happens on the UI thread inside
    	 * emitClose.
    	 */
    	private final Dialog dialog = new LoadingDialog(
    			OilInfoActivity.this,  
    			R.style.Dialog, 
    			getString(R.string.title_28), 
    			"");
    	
		@Override
		protected void onPreExecute() {
			dialog.show();
		}
		@Override
		protected Boolean doInBackground(Void... args) {
			// Only the application data is touched here; the fragments are updated later in
			// onPostExecute.
			mApp.initFavoriteList();
			mApp.initSoapList();
			return true;
		}
		@Override
		protected void onPostExecute(final Boolean success) {
	    	// Fragment 리스트 갱신
	    	FavoritesFragment.setNewList(mApp.getFavoriteList());
	    	SoapFragment.setNewList(mApp.getSoapList());
	    	
	    	FavoritesFragment.refreshList();
	    	SoapFragment.refreshList();
			
			dialog.dismiss();
			// Cleared only after the lists are refreshed, right before closing.
			mApp.setSelectedOil(null);
			OilInfoActivity.this.finish();
		}
	}
}
