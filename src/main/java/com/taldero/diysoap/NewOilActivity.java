/*
 * Screen for creating or editing an oil record, with INS, SAP and proper-volume numbers alongside
 * name, feature and comment. As with additives, the record written is the application's selected
 * oil: edit mode fills the form from it, and a blank OilInfo becomes the selection when none
 * exists. Saving runs the required-field checks in order, parses the numbers into that object, and
 * inserts or updates through the database adapter; success starts a task that reloads favorites,
 * soaps and oils, refreshes their fragments, clears the selection and finishes. Back with any
 * field filled asks before leaving, and each exit clears the selection.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.util.InputFilterMinMax;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.OilFragment;
import com.taldero.diysoap.views.SoapFragment;

public class NewOilActivity extends Activity {

	/**
	 * Only MODE and INDEX are read here.
	 */
	public interface OilParams {
		public static final String MODE = "OIL_GET_MODE";
		public static final String INDEX = "OIL_GET_IDX";
		public static final String OID = "OIL_GET_ID";
		public static final String TABLE = "OIL_GET_TABLE";
	}

	// 模式設定
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;

	private int mMode = MODE_NEW;
	/**
	 * Row of the edited oil in OilFragment's list, updated in place after a save.
	 */
	private int mListIndex = 0;
	private OilInfo mOilInfo = null;

	private TextView txtTitle;
	private EditText editOilName, editOilINS, editOilSap, editOilProper, editOilFeature, editOilComment;
	private ImageView imgRightBtn;

	private DIYSoapApplication mApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_oil);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mApp = ((DIYSoapApplication)getApplication());

		// 初始化mApp的selectedOil物件
		if (mApp.getSelectedOil() == null) {
			// 如果是要新增，需要new一個空的OilInfo物件作為到時候的寫入
			// 如果是要編輯，則這裡應該不可能不為null，小心NULL Pointer
			mOilInfo = new OilInfo();

			// 將選取到的OilInfo保存
			mApp.setSelectedOil(mOilInfo);
		}

		// 接收傳過來的值
		Bundle b = getIntent().getExtras();
		// A missing MODE extra reads as 0, which is MODE_NEW.
		mMode = b.getInt(OilParams.MODE);

		txtTitle = (TextView)findViewById(R.id.txt_title);
		editOilName = (EditText)findViewById(R.id.edit_oil_name);
		editOilINS = (EditText)findViewById(R.id.edit_oil_ins);
		editOilSap = (EditText)findViewById(R.id.edit_oil_sap);
		editOilProper = (EditText)findViewById(R.id.edit_oil_proper);
		editOilFeature = (EditText)findViewById(R.id.edit_oil_feature);
		editOilComment = (EditText)findViewById(R.id.edit_oil_comment);
		imgRightBtn = (ImageView)findViewById(R.id.img_right);

		imgRightBtn.setOnClickListener(RightBtnOnClickListener);

		// Bounds handed to each filter: INS 0 to 999, SAP 0.0 to 10.0, proper volume 0 to 100.
		editOilINS.setFilters(new InputFilter[]{new InputFilterMinMax(0, 999)});
		editOilSap.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 10.0f)});
		editOilProper.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});

		if (mMode == MODE_EDIT) {
			txtTitle.setText(R.string.title_18);
			mListIndex = b.getInt(OilParams.INDEX);

			/**** 要將資料顯示到EditText上 ****/
			mOilInfo = mApp.getSelectedOil();

			if (mOilInfo != null) {
				editOilName.setText(mOilInfo.getName());
				editOilINS.setText(String.valueOf(mOilInfo.getInsValue()));
				editOilSap.setText(String.valueOf(mOilInfo.getSapValue()));
				editOilProper.setText(String.valueOf(mOilInfo.getProperVolume()));
				editOilFeature.setText(mOilInfo.getFeature());
				editOilComment.setText(mOilInfo.getComment());
			}
		}
	}

	/**
	 * Runs the three list reloads off the UI thread; onPreExecute and onPostExecute run on the UI
	 * thread, so the fragments are only touched there.
	 */
	private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(NewOilActivity.this, R.style.Dialog, getString(R.string.title_28), "");

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(final Void... args) {
			mApp.initFavoriteList();
			mApp.initSoapList();
			mApp.initOilList();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// New lists go in before each refreshList so the refresh draws reloaded data.
			FavoritesFragment.setNewList(mApp.getFavoriteList());
			SoapFragment.setNewList(mApp.getSoapList());
			OilFragment.setNewList(mApp.getOilList());
			FavoritesFragment.refreshList();
			SoapFragment.refreshList();
			OilFragment.refreshList();
			MakeToast.to(NewOilActivity.this, getString(R.string.msg_25));
			// Cleared so the next onCreate starts a blank OilInfo.
			mApp.setSelectedOil(null);
			NewOilActivity.this.finish();
			NewOilActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			dialog.dismiss();
		}
	}

	private View.OnClickListener RightBtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			/* 防呆檢查 */
			if (editOilName.getText().toString().length() == 0) {
				// Checks run in order and stop at the first failure, each with its own message;
				// feature and comment may stay empty.
				MakeToast.to(NewOilActivity.this, getString(R.string.msg_21));
			} else if (editOilINS.getText().toString().length() == 0) {
				MakeToast.to(NewOilActivity.this, getString(R.string.msg_22));
			} else if (editOilSap.getText().toString().length() == 0) {
				MakeToast.to(NewOilActivity.this, getString(R.string.msg_23));
			} else if (editOilProper.getText().toString().length() == 0) {
				MakeToast.to(NewOilActivity.this, getString(R.string.msg_24));
			} else if (Integer.valueOf(editOilProper.getText().toString()) == 0) {
				// A proper volume that parses to zero is rejected, so "0" and "00" both fail here
				// and the smallest accepted value is 1.
				MakeToast.to(NewOilActivity.this, getString(R.string.msg_29));
			} else {
				mOilInfo.setName(editOilName.getText().toString());
				// INS and proper volume parse as integers, SAP as a float, so a SAP like 0.135
				// keeps its fraction.
				mOilInfo.setInsValue(Integer.valueOf(editOilINS.getText().toString()));
				mOilInfo.setSapValue(Float.valueOf(editOilSap.getText().toString()));
				mOilInfo.setProperVolume(Integer.valueOf(editOilProper.getText().toString()));
				mOilInfo.setFeature(editOilFeature.getText().toString());
				mOilInfo.setComment(editOilComment.getText().toString());

				/* 寫入資料庫 */
				if (mMode == MODE_EDIT) {
					long res = mApp.getDataAdapter().updateOil(mOilInfo);
					// Only NOTFOUND and DUPLICATE count as failures; any other result is taken as
					// a successful update.
					if (res == ERRCODE.DATA_NOTFOUND) {
						// 資料庫沒更新到
						MakeToast.to(NewOilActivity.this, getString(R.string.msg_34));
					} else if (res == ERRCODE.DATA_DUPLICATE) {
						// 資料庫更新失敗
						MakeToast.to(NewOilActivity.this, getString(R.string.msg_42) + "," + mOilInfo.getName() + getString(R.string.msg_31));
					} else {
						// Updates the shown row at once, before the task swaps in the reloaded
						// list.
						OilFragment.editOilOnList(mListIndex, mOilInfo);
						MakeToast.to(NewOilActivity.this, getString(R.string.msg_35));

						// 修改完畢後關閉Activity
						new RefreshSoapListTask().execute();
					}
				} else {
					long res = mApp.getDataAdapter().insertOil(mOilInfo);
					// Only a duplicate name blocks an insert; any other result triggers the
					// refresh.
					if (res == ERRCODE.DATA_DUPLICATE) {
						MakeToast.to(NewOilActivity.this, getString(R.string.msg_30) + "," + mOilInfo.getName() + getString(R.string.msg_31));
					} else {
						new RefreshSoapListTask().execute();
					}

				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		// All six fields count; since edit mode fills them on opening, leaving an edit usually
		// brings up the dialog.
		if (editOilName.getText().toString().length() > 0 || editOilINS.getText().toString().length() > 0 || editOilSap.getText().toString().length() > 0
				|| editOilProper.getText().toString().length() > 0 || editOilFeature.getText().toString().length() > 0 || editOilComment.getText().toString().length() > 0) {
			String title = "";
			if (mMode == MODE_EDIT)
				title = getString(R.string.title_12);
			else
				title = getString(R.string.title_10);
			Dialog dlg = new MessageBoxDialog(NewOilActivity.this, R.style.Dialog, title, getString(R.string.msg_8), this.getResources().getStringArray(R.array.ButtonArray2),
					mCloseListener);
			dlg.show();
		} else {
			// Nothing typed: clear the selection and leave without asking.
			mApp.setSelectedOil(null);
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
			mApp.setSelectedOil(null);
			NewOilActivity.this.finish();
			NewOilActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};
}
