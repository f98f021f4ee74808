/*
 * Holds state shared by the app's screens: one database adapter, cached soap, favorite, additive
 * and oil lists read from it, and the item currently selected of each kind. An adapter must be set
 * through setDBAdapter or setDataAdapter before any init or establish method, since each of those
 * calls it directly. Screens hand an item to an editor by setting the selection, either as an
 * object or by name lookup through the establish methods, and the editor reads it and resets it to
 * null on exit. User preferences, log helpers and analytics session calls are wrapped here too;
 * the analytics calls need startGoogleAnalytics first.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.db.SoapInfo;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

public class DIYSoapApplication extends Application {
	/* 共用資料 */
	public int dbVersion;

	/**
	 * Name of the private preferences file shared by both setUserPreference overloads and
	 * getUserPreference.
	 */
	public static final String USER_CONFIG = "USER_CONFIG";

	public interface ConfigParams {
		public static final String SHOW_TUTORIAL = "SHOW_TUTORIAL";
		public static final String DB_VERSION = "DB_VERSION";
		public static final String UPDATE_LANGUAGE = "UPDATE_LANGUAGE";
	} // End ConfigParams

	private SoapDatabaseAdapter mDBAdapter;

	/**
	 * Static, so every reference through any instance reads the same list; each stays null until
	 * its init method runs.
	 */
	private static List<SoapInfo> mSoapList;
	private static List<SoapInfo> mFavoriteList;
	private static List<AdditiveInfo> mAdditiveList;
	private static List<OilInfo> mOilList;

	/**
	 * Current selection per kind; null means nothing is selected, which the editor screens treat
	 * as a new entry.
	 */
	private SoapInfo selectedSoap = null;
	private OilInfo selectedOil = null;
	private AdditiveInfo selectedAdditive = null;

	// Google Analytics Tracker
	private GoogleAnalyticsTracker tracker;
	private static final String analyticsID = "UA-XXXXXXXX-X";

	/**
	 * Logs free heap bytes on each message whose what equals 1; other codes are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Log.v("-->Memory", String.valueOf(Runtime.getRuntime().freeMemory()));
				break;
			}
		}
	};
	/**
	 * Sends message 1 every 700 ms without end; an interrupt only prints the stack trace and the
	 * loop goes on.
	 */
	Thread readMem = new Thread(new Runnable() {
		public void run() {
			while (true) {
				handler.sendEmptyMessage(1);
				try {
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	});

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		mDBAdapter.close();
	}

	/* 設定資料庫物件 */
	public void setDBAdapter(SoapDatabaseAdapter _adapter) {
		mDBAdapter = _adapter;
	}

	/* 版本號 */
	public void setDBVersion(int _ver) {
		dbVersion = _ver;
	}

	public int getDBVersion() {
		return dbVersion;
	}

	/* Shared Preference相關 */
	public void setUserPreference(String key, boolean value) {
		SharedPreferences settings = getSharedPreferences(USER_CONFIG, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void setUserPreference(String key, int value) {
		SharedPreferences settings = getSharedPreferences(USER_CONFIG, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public SharedPreferences getUserPreference() {
		SharedPreferences settings = getSharedPreferences(USER_CONFIG, MODE_PRIVATE);
		return settings;
	}

	/**
	 * Walks the tree depth first, clearing each background drawable's callback so it no longer
	 * points back at its view, then empties each group only after all its children were visited;
	 * removing first would make getChildCount zero and skip them.
	 */
	public void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup)view).getChildAt(i));
			}
			((ViewGroup)view).removeAllViews();
		}
	}

	/* 資料庫實體 */
	public SoapDatabaseAdapter getDataAdapter() {
		return mDBAdapter;
	}

	public void setDataAdapter(SoapDatabaseAdapter _adapter) {
		mDBAdapter = _adapter;
	}

	/**
	 * 油品
	 */
	public void initOilList() {
		// Replaces the cached list with a fresh query; getOilList returns null until this has run
		// once.
		mOilList = mDBAdapter.selectAllOilWithoutDisable();
	}

	public List<OilInfo> getOilList() {
		return mOilList;
	}

	public OilInfo getSelectedOil() {
		return selectedOil;
	}

	public void setSelectedOil(OilInfo oil) {
		selectedOil = oil;
	}

	public void establishSelectedOil(String oilName) {
		// Whatever the adapter returns for that name in the USERS table, null included, becomes
		// the selection.
		selectedOil = mDBAdapter.selectOil(oilName, SoapDatabaseAdapter.TableType.USERS);
	}

	/**
	 * 添加物
	 */
	public void initAdditiveList() {
		mAdditiveList = mDBAdapter.selectAllAdditivesWithoutDisable();
	}

	public List<AdditiveInfo> getAdditiveList() {
		return mAdditiveList;
	}

	public AdditiveInfo getSelectedAdditive() {
		return selectedAdditive;
	}

	public void setSelectedAdditive(AdditiveInfo add) {
		selectedAdditive = add;
	}

	public void establishSelectedAdditive(String addName) {
		selectedAdditive = mDBAdapter.selectAdditive(addName, SoapDatabaseAdapter.TableType.USERS);
	}

	/**
	 * 配方
	 */
	public void initSoapList() {
		mSoapList = mDBAdapter.selectAllSoap();
	}

	public void initFavoriteList() {
		mFavoriteList = mDBAdapter.selectAllFavoriteSoap();
	}

	public List<SoapInfo> getSoapList() {
		return mSoapList;
	}

	public List<SoapInfo> getFavoriteList() {
		return mFavoriteList;
	}

	public final SoapInfo getSelectedSoap() {
		return selectedSoap;
	}

	public void setSelectedSoap(SoapInfo soap) {
		selectedSoap = soap;
	}

	public void readFreeMemory(String msg) {
		// Free heap in kilobytes by integer division, e.g. 2,500,000 bytes logs 2441.
		Log.v("==> Memory", msg + ": " + String.valueOf(Runtime.getRuntime().freeMemory() / 1024));
	}

	public void establishSelectedSoap(String soapName) {
		selectedSoap = mDBAdapter.selectSoap(soapName, SoapDatabaseAdapter.TableType.USERS);
	}

	/* LOG TOOL */
	public void logE(String msg) {
		Log.e("[DIYSoap]", msg);
	}

	public void logD(String msg) {
		Log.d("[DIYSoap]", msg);
	}

	public void logI(String msg) {
		Log.i("[DIYSoap]", msg);
	}

	/* Google Analytics */
	public void startGoogleAnalytics(Activity activity) {
		// Get the GoogleAnalytics singleton
		tracker = GoogleAnalyticsTracker.getInstance();
		// tracker stays null until this runs, and the three methods below all use it.
		tracker.startNewSession(analyticsID, activity);
	}

	public void trackPageViewOfGoogleAnalytics(String msg) {
		tracker.trackPageView(msg);
	}

	public void dispatchGoogleAnalytics() {
		tracker.dispatch();
	}

	public void stopGoogleAnalytics() {
		tracker.stopSession();
	}

}
