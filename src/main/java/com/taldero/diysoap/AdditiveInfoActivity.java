/*
 * Shows one additive, taken from the application's selected-additive slot, with its name, feature
 * and comment, and offers edit and delete through a quick-action popup on the title image. The
 * list position arrives in the launching intent under AdditiveFragment.ADD_POS and is handed to
 * both actions. Editing passes the same additive to NewAdditiveActivity in edit mode and closes
 * this screen. Deleting asks for confirmation, removes the record through the data adapter, drops
 * the row from the additive list, then reloads the favorite and soap lists in the background
 * before closing. The selected-additive slot is cleared on back and after delete, but left set for
 * edit so the next screen can read it.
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

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.quickmenu.ActionItem;
import com.taldero.diysoap.quickmenu.QuickAction;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.AdditiveFragment;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SoapFragment;

public class AdditiveInfoActivity extends Activity {

	// Quick action menu ids
	private static final int MENU_EDIT = 2;

	private static final int MENU_DELETE = 3;

	// Member Variables
	private DIYSoapApplication mApp;

	private AdditiveInfo mAddInfo;

	/**
	 * Stays -1 until onCreate reads the intent extra; afterwards it is the row index in the
	 * additive fragment's list that edit and delete act on.
	 */
	private int mAddListPos = -1;

	/**
	 * The popup is rebuilt on every tap of the title image; only the action id decides what runs,
	 * and the item position passed to onItemClick is not used.
	 */
	private View.OnClickListener ImagePopupOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// create quick action popup menu
			ActionItem itemEdit = new ActionItem(MENU_EDIT, getString(R.string.menu_2),
					getResources().getDrawable(R.drawable.ic_edit_default));

			ActionItem itemDelete = new ActionItem(MENU_DELETE, getString(R.string.menu_3),
					getResources().getDrawable(R.drawable.ic_delete_default));

			final QuickAction qAct = new QuickAction(AdditiveInfoActivity.this, QuickAction.VERTICAL);

			qAct.addActionItem(itemEdit);

			qAct.addActionItem(itemDelete);

			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {

					switch (actionId) {
					case MENU_EDIT:
						editAdditiveAt(mAddListPos);
						break;

					case MENU_DELETE:
						deleteAdditiveAt(mAddListPos);
						break;
					}

				}
			});

			qAct.show(v);
		}
	};

	/********************************************************************************************************
	 * 
	 * Activity LifeCircle Methods
	 * 
	 ********************************************************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.additive_content);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Bundle.getInt gives 0 when the key is absent, so a launch without the extra targets the
		// first row.
		mAddListPos = b.getInt(AdditiveFragment.ADD_POS);

		mApp = (DIYSoapApplication) getApplication();
		// The caller must store the additive in the application before starting this activity,
		// since its getters are dereferenced just below.
		mAddInfo = mApp.getSelectedAdditive();

		TextView txtName = (TextView) findViewById(R.id.txt_add_name);
		TextView txtFeature = (TextView) findViewById(R.id.txt_add_feature);
		TextView txtComment = (TextView) findViewById(R.id.txt_add_comment);
		ImageView imgTitleLeft = (ImageView) findViewById(R.id.img_left);

		txtName.setText(mAddInfo.getName());

		// set QuickActionBar Popup
		imgTitleLeft.setOnClickListener(ImagePopupOnClickListener);

		// An empty feature shows a grey placeholder string, built with Html.fromHtml markup,
		// instead of a blank field.
		if (mAddInfo.getFeature().length() > 0)
			txtFeature.setText(mAddInfo.getFeature());
		else
			txtFeature.setText(Html.fromHtml("<font color=grey>" + getString(R.string.msg_19) + "</font>"));

		if (mAddInfo.getComment().length() > 0)
			txtComment.setText(mAddInfo.getComment());
		else
			txtComment.setText(Html.fromHtml("<font color=grey>" + getString(R.string.msg_7) + "</font>"));
	}

	@Override
	public void onBackPressed() {
		// Clears the shared selection so a later screen does not pick up this additive.
		mApp.setSelectedAdditive(null);
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/********************************************************************************************************
	 * 
	 * Class Methods
	 * 
	 ********************************************************************************************************/

	private void editAdditiveAt(int pos) {

		// Stores the additive again for NewAdditiveActivity to read; this screen finishes right
		// after starting it, so leaving the editor does not return here.
		mApp.setSelectedAdditive(mAddInfo);
		Intent i = new Intent(AdditiveInfoActivity.this, NewAdditiveActivity.class);
		Bundle b = new Bundle();
		b.putInt(NewAdditiveActivity.AdditiveParams.MODE, NewAdditiveActivity.MODE_EDIT);
		b.putInt(NewAdditiveActivity.AdditiveParams.INDEX, pos);
		i.putExtras(b);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	private void deleteAdditiveAt(int pos) {
		// The "%s" in the message resource is replaced literally with the additive's name rather
		// than through String.format.
		String msg = getString(R.string.msg_51).replace("%s", mAddInfo.getName());
		Dialog dlg = new MessageBoxDialog(AdditiveInfoActivity.this, R.style.Dialog, getString(R.string.msg_49), msg,
				getResources().getStringArray(R.array.ButtonArray2), new MessageBoxDialog.OnDoubleOkButtonListener() {

					@Override
					public void emitClose() {

						// Only the three listed codes show a toast; any other result passes
						// silently.
						int nResult = mApp.getDataAdapter().deleteAdditive(mAddInfo);
						switch (nResult) {
						case ERRCODE.DATA_NOTFOUND:
							MakeToast.to(AdditiveInfoActivity.this, getString(R.string.msg_45));
							break;

						case ERRCODE.DATA_DELETED:
							MakeToast.to(AdditiveInfoActivity.this, getString(R.string.msg_46));
							break;

						case ERRCODE.DATA_FAILED:
							MakeToast.to(AdditiveInfoActivity.this, getString(R.string.msg_47));
							break;
						}

						// The list row is removed and the refresh started after every outcome of
						// the delete call, not only on success.
						AdditiveFragment.deleteAdditiveOnList(mAddListPos);
						new RefreshSoapListTask().execute();
					}
				});

		dlg.show();

	}

	/**
	 * Reloads the application's favorite and soap lists in doInBackground, then hands them to the
	 * two fragments and redraws them in onPostExecute on the UI thread.
	 */
	private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(AdditiveInfoActivity.this, R.style.Dialog, getString(R.string.title_28), "");

		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			mApp.initFavoriteList();
			mApp.initSoapList();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			FavoritesFragment.setNewList(mApp.getFavoriteList());
			SoapFragment.setNewList(mApp.getSoapList());
			FavoritesFragment.refreshList();
			SoapFragment.refreshList();

			dialog.dismiss();
			// The selection is cleared and the activity closed only after the reload, so the
			// loading dialog stays up over this screen until the lists are ready.
			mApp.setSelectedAdditive(null);
			finish();
		}
	}

}
