/*
 * Screen for creating or editing an additive record, with the mode taken from the intent extras.
 * The record being written is the application's selected additive: in edit mode its fields fill
 * the form, and when no selection exists a blank AdditiveInfo becomes it. Saving checks the name,
 * copies the form into that object, and inserts or updates it through the database adapter;
 * success starts a background task that reloads the lists, pushes them into the list fragments,
 * clears the selection and finishes. Each exit path resets the selection to null so the next
 * opening starts from scratch.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.AdditiveFragment;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SoapFragment;

public class NewAdditiveActivity extends Activity {

	/**
	 * Intent extra keys; only MODE and INDEX are read here.
	 */
	public interface AdditiveParams {
		public static final String MODE = "ADD_GET_MODE";
		public static final String INDEX = "ADD_GET_IDX";
		public static final String AID = "ADD_GET_ID";
		public static final String TABLE = "ADD_GET_TABLE";
	}

	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;

	private int mMode = MODE_NEW;
	/**
	 * Row of the edited additive in AdditiveFragment's list, updated in place after a save.
	 */
	private int mListIndex = 0;
	private AdditiveInfo mAddInfo = null;

	private TextView txtTitle;
	private EditText editAddName, editAddFeature, editAddComment;
	private ImageView imgRightBtn;

	private DIYSoapApplication mApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_additive);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mApp = ((DIYSoapApplication)getApplication());

		// 初始化mApp的selectedAdditive物件
		if (mApp.getSelectedAdditive() == null) {
			// 如果是要新增，需要new一個空的AdditiveInfo物件作為到時候的寫入
			// 如果是要編輯，則這裡應該不可能不為null，小心NULL Pointer
			mAddInfo = new AdditiveInfo();

			// 將選取到的AdditiveInfo保存
			mApp.setSelectedAdditive(mAddInfo);
		}

		// 接收傳過來的值
		Bundle b = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an absent MODE means MODE_NEW.
		mMode = b.getInt(AdditiveParams.MODE);

		txtTitle = (TextView)findViewById(R.id.txt_title);
		editAddName = (EditText)findViewById(R.id.edit_add_name);
		editAddFeature = (EditText)findViewById(R.id.edit_add_feature);
		editAddComment = (EditText)findViewById(R.id.edit_add_comment);
		imgRightBtn = (ImageView)findViewById(R.id.img_right);

		imgRightBtn.setOnClickListener(RightBtnOnClickListener);

		if (mMode == MODE_EDIT) {
			txtTitle.setText(R.string.title_19);
			mListIndex = b.getInt(AdditiveParams.INDEX);

			/**** 要將資料顯示到EditText上 ****/
			mAddInfo = mApp.getSelectedAdditive();

			// Edit mode reuses the selection set by the caller; the form stays empty if there is
			// none.
			if (mAddInfo != null) {
				editAddName.setText(mAddInfo.getName());
				editAddFeature.setText(mAddInfo.getFeature());
				editAddComment.setText(mAddInfo.getComment());
			}

		}
	}

	/**
	 * Reloads favorites, soaps and additives off the UI thread, then updates the fragments and
	 * closes the screen back on the UI thread, with a loading dialog shown in between.
	 */
	private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(NewAdditiveActivity.this, R.style.Dialog, getString(R.string.title_28), "");

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(final Void... args) {
			mApp.initFavoriteList();
			mApp.initSoapList();
			mApp.initAdditiveList();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Each fragment gets its new list before refreshList, so the refresh shows the
			// reloaded data.
			FavoritesFragment.setNewList(mApp.getFavoriteList());
			SoapFragment.setNewList(mApp.getSoapList());
			AdditiveFragment.setNewList(mApp.getAdditiveList());
			FavoritesFragment.refreshList();
			SoapFragment.refreshList();
			AdditiveFragment.refreshList();
			MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_28));
			// Cleared so the next onCreate starts a blank entry.
			mApp.setSelectedAdditive(null);
			NewAdditiveActivity.this.finish();
			NewAdditiveActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			dialog.dismiss();
		}
	}

	private View.OnClickListener RightBtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			/* 防呆檢查 */
			if (editAddName.getText().toString().length() == 0) {
				// Only the name is required; feature and comment may be empty.
				MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_26));
			} else {
				// These setters change the object that is also the application's selection.
				mAddInfo.setName(editAddName.getText().toString());
				mAddInfo.setFeature(editAddFeature.getText().toString());
				mAddInfo.setComment(editAddComment.getText().toString());

				/* 寫入資料庫 */
				if (mMode == MODE_EDIT) {
					long res = mApp.getDataAdapter().updateAdditive(mAddInfo);
					// Only NOTFOUND and DUPLICATE count as failures; any other result is treated
					// as a successful update.
					if (res == ERRCODE.DATA_NOTFOUND) {
						// 資料庫沒更新到
						MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_34));
					} else if (res == ERRCODE.DATA_DUPLICATE) {
						// 資料庫更新失敗
						MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_42) + "," + mAddInfo.getName() + getString(R.string.msg_32));
					} else {
						// Updates the shown row at once, before the task swaps in the reloaded
						// list.
						AdditiveFragment.editAdditiveOnList(mListIndex, mAddInfo);
						MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_36));

						// 修改完畢後關閉Activity
						new RefreshSoapListTask().execute();
					}
				} else {
					long res = mApp.getDataAdapter().insertAdditive(mAddInfo);
					// Only a duplicate name stops an insert; every other result triggers the
					// refresh.
					if (res == ERRCODE.DATA_DUPLICATE) {
						MakeToast.to(NewAdditiveActivity.this, getString(R.string.msg_30) + "," + mAddInfo.getName() + getString(R.string.msg_32));
					} else {
						new RefreshSoapListTask().execute();
					}

				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Any non-empty field prompts for confirmation; in edit mode the fields are filled on
		// opening, so leaving an entry whose name is shown asks first.
		if (editAddName.getText().toString().length() > 0 || editAddFeature.getText().toString().length() > 0 || editAddComment.getText().toString().length() > 0) {
			String title = "";
			if (mMode == MODE_EDIT)
				title = getString(R.string.title_16);
			else
				title = getString(R.string.title_21);
			Dialog dlg = new MessageBoxDialog(NewAdditiveActivity.this, R.style.Dialog, title, getString(R.string.msg_8), this.getResources().getStringArray(R.array.ButtonArray2),
					mCloseListener);
			dlg.show();
		} else {
			// Nothing typed: clear the selection and leave without asking.
			mApp.setSelectedAdditive(null);
			super.onBackPressed();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	/* 離開Activity button */
	private MessageBoxDialog.OnDoubleOkButtonListener mCloseListener = new MessageBoxDialog.OnDoubleOkButtonListener() {
		// Runs when the dialog confirms leaving; it clears the selection just as the quiet exit
		// does.
		@Override
		public void emitClose() {
			mApp.setSelectedAdditive(null);
			NewAdditiveActivity.this.finish();
			NewAdditiveActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};

}
