/*
 * Copies the app's SQLite database file to a backups folder on external storage, and restores it
 * from one of the listed copies. fillList scans that folder into two parallel lists that share
 * indices: file names in mFileList and display dates in mDateList. The list view shows the dates,
 * and a tap stores its position in mRestoreFileID, which ImportDatabaseTask later uses to pick the
 * file name. The single grid-menu item runs ExportDatabaseTask, which writes a timestamped copy
 * and then rescans the list. A confirmed restore replaces the database file, resets the adapter's
 * connection, reloads every application list into the four fragments, and redraws them on the UI
 * thread.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldero.diysoap.items.GridMenuAdapter;
import com.taldero.diysoap.util.FileUtil;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.AdditiveFragment;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.OilFragment;
import com.taldero.diysoap.views.SoapFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackupActivity extends Activity {

	// Constants
	private static final String TAG = "BackupActivity";

	public static final String BACKUP_DIR = "/DIYSoap/backups/";

	/**
	 * Relative to Environment.getDataDirectory(); the tasks join the two to get the live database
	 * path.
	 */
	public static final String ORG_DB = "/data/com.taldero.diysoap/databases/diy_soap.db";

	// Variables
	private ArrayList<String> mDateList = new ArrayList<String>();

	private ArrayList<String> mFileList = new ArrayList<String>();

	private GridView mGrid;

	/**
	 * Row index shared by mFileList and mDateList; set on the UI thread when a row is tapped and
	 * read by the import task's background thread.
	 */
	private int mRestoreFileID;

	/**
	 * The confirmation text carries the tapped backup's date, coloured red through font markup.
	 */
	private AdapterView.OnItemClickListener RestoreOnClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			mRestoreFileID = position;

			// Show Confirm Dialog
			Dialog dlg = new MessageBoxDialog(BackupActivity.this, R.style.Dialog, getString(R.string.title_15), getString(R.string.msg_17) + " <font color=red>" + mDateList.get(position) + "</font>",
					getResources().getStringArray(R.array.ButtonArray2), OKOnClickListener);
			dlg.show();
		}
	};

	private MessageBoxDialog.OnDoubleOkButtonListener OKOnClickListener = new MessageBoxDialog.OnDoubleOkButtonListener() {

		@Override
		public void emitClose() {

			// The restore starts only when external storage is available; otherwise a toast is
			// shown and nothing is touched.
			if (FileUtil.isExternalStorageAvail()) {

				new ImportDatabaseTask().execute();

				SystemClock.sleep(500);

			} else {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_18));
			}

		}
	};

	private AdapterView.OnItemClickListener GridMenuOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

			if (FileUtil.isExternalStorageAvail()) {
				new ExportDatabaseTask().execute();
			} else {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_10));
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.backup);

		ListView list = (ListView) findViewById(R.id.list_backup);
		list.setOnItemClickListener(RestoreOnClickListener);

		// Set Grid Menu
		String[] name = { getString(R.string.label_txt_25) };
		int[] icon = { R.drawable.ic_backup_large };
		GridMenuAdapter menuAdapter = new GridMenuAdapter(this, name, icon);
		mGrid = (GridView) findViewById(R.id.grid_bottom_menu);
		mGrid.setAdapter(menuAdapter);

		mGrid.setOnItemClickListener(GridMenuOnItemClickListener);

		fillList();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/********************************************************************************************************
	 * 
	 * Class Methods
	 * 
	 ********************************************************************************************************/
	private void fillList() {

		// Redraw List with existing db list
		File path = new File(Environment.getExternalStorageDirectory(), BACKUP_DIR);

		// When the backup folder does not exist yet, neither list is cleared and the adapter is
		// left as it was.
		if (path.isDirectory()) {
			mFileList.clear();
			mDateList.clear();

			File files[] = path.listFiles();

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

			// Every entry in the folder becomes a row, in the order listFiles returns, which is
			// not guaranteed to be sorted; names containing "AUTO" get an extra label after the
			// date.
			for (File f : files) {
				Date lastModDate = new Date(f.lastModified());
				mFileList.add(f.getName());
				if (f.getName().contains("AUTO"))
					mDateList.add(formatter.format(lastModDate) + "(" + getString(R.string.label_txt_29) + ")");
				else
					mDateList.add(formatter.format(lastModDate));
			}

			ListView list = (ListView) findViewById(R.id.list_backup);

			// A new adapter over mDateList is set on each call, so the rows always match the lists
			// just rebuilt.
			BackupAdapter adapter = new BackupAdapter(this, mDateList);

			list.setAdapter(adapter);

		}
	}

	/********************************************************************************************************
	 * 
	 * Custom Class - ListView Adapter
	 * 
	 ********************************************************************************************************/
	class BackupAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private List<String> mList;

		private class ViewHolder {
			TextView txt_date;
		}

		public BackupAdapter(Context c, List<String> list) {
			mInflater = LayoutInflater.from(c);
			this.mList = list;
		}

		public int getCount() {
			return mList.size();
		}

		/**
		 * Returns the position itself, not the date string; callers read the strings from
		 * mDateList instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled row views through the ViewHolder kept in the view's tag, so findViewById
		 * runs only when a row is first inflated.
		 */
		public View getView(int pos, View cv, ViewGroup parent) {
			ViewHolder holder;
			if (cv == null) {
				// Inflate new View
				cv = mInflater.inflate(R.layout.list_backup_item, null);

				holder = new ViewHolder();
				holder.txt_date = (TextView) cv.findViewById(R.id.txt_date);

				// Set Cell Views and Store to Tag
				cv.setTag(holder);
			} else {
				holder = (ViewHolder) cv.getTag();
			}

			// Set Cell Contents from List Data
			if (pos < mList.size()) {
				holder.txt_date.setText(mList.get(pos));
			}

			return cv;
		}
	}

	/********************************************************************************************************
	 * 
	 * Custom Class - ASyncTask
	 * 
	 ********************************************************************************************************/
	public class ExportDatabaseTask extends AsyncTask<Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(BackupActivity.this, R.style.Dialog, getString(R.string.title_14), getString(R.string.msg_9));

		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(final Void... params) {
			boolean result = true;
			Date curDate = new Date();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

			// The "yyyy/MM/dd HH:mm:ss" text loses its slashes and colons and its space becomes an
			// underscore, so the backup name has the shape yyyyMMdd_HHmmss.db.
			String dateTime = formatter.format(curDate).replace("/", "").replace(" ", "_").replace(":", "");

			File dbFile = new File(Environment.getDataDirectory() + ORG_DB);

			File exportDir = new File(Environment.getExternalStorageDirectory(), BACKUP_DIR);

			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}

			File file = new File(exportDir, dateTime + ".db");

			// With no live database file nothing is written and the task reports failure.
			if (!dbFile.exists()) {
				result = false;
			} else {
				try {

					file.createNewFile();
					FileUtil.copyFile(dbFile, file);

				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
					result = false;
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// The list is rescanned before the toast so that a new backup shows up immediately.
			fillList();

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			if (success) {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_11));
			} else {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_12));
			}

		}
	}

	private class ImportDatabaseTask extends AsyncTask<Void, Void, String> {
		private final Dialog dialog = new LoadingDialog(BackupActivity.this, R.style.Dialog, getString(R.string.title_15), getString(R.string.msg_9));

		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected String doInBackground(final Void... params) {

			// Uses the index from the last tapped row to look up the file name, which is joined
			// with BACKUP_DIR below.
			String resFile = mFileList.get(mRestoreFileID);
			// Stays null on success; any non-null value is an error text added to the failure
			// toast.
			String errMsg = null;
			File dbBackupFile = new File(Environment.getExternalStorageDirectory(), BACKUP_DIR + resFile);

			if (!dbBackupFile.exists()) {
				errMsg = getString(R.string.msg_15);
			} else if (!dbBackupFile.canRead()) {
				errMsg = getString(R.string.msg_16);
			} else {
				File dbFile = new File(Environment.getDataDirectory() + ORG_DB);

				// The backup is copied beside the current database first, and the current
				// database is removed only once that copy is whole, so a failed copy keeps it.
				File dbCopy = new File(dbFile.getPath() + ".restore");

				try {
					FileUtil.copyFile(dbBackupFile, dbCopy);
					if (dbFile.exists())
						dbFile.delete();
					dbCopy.renameTo(dbFile);

					// Refresh Main List Items
					DIYSoapApplication app = (DIYSoapApplication) getApplication();
					// The connection is reset after the file swap and before the lists reload, so
					// the reload queries the restored file.
					app.getDataAdapter().resetDbConnection();

					// Data is loaded here in the background. The views are redrawn in
					// onPostExecute on the UI thread. The application's lists are reloaded too,
					// since the pages read their taps from them.
					app.initSoapList();
					app.initOilList();
					app.initAdditiveList();
					app.initFavoriteList();
					SoapFragment.setNewList(app.getSoapList());
					OilFragment.setNewList(app.getOilList());
					AdditiveFragment.setNewList(app.getAdditiveList());
					FavoritesFragment.setNewList(app.getFavoriteList());

				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
					errMsg = e.getMessage();
				}
			}

			return errMsg;
		}

		@Override
		protected void onPostExecute(final String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// The four fragments are redrawn after every outcome, success or failure.
			SoapFragment.refreshList();
			OilFragment.refreshList();
			AdditiveFragment.refreshList();
			FavoritesFragment.refreshList();

			if (result == null) {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_13));
			} else {
				MakeToast.to(BackupActivity.this, getString(R.string.msg_14) + " - " + result);
			}
		}
	}
}
