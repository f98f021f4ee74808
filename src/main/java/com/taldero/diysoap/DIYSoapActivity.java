/*
 * Main screen that loads the soap, oil, additive and favorite lists from the local database, then
 * builds a swipeable tab pager with a title indicator and a bottom grid menu whose items change
 * with the selected page. Page changes record the index in mCurrentView, and menu clicks use that
 * index together with the clicked position to open an editor, a guide or a delete-all
 * confirmation. After loading, a background thread may download English and Chinese item lists.
 * When all six arrive and the stored database version differs from the open database's own, a
 * dialog offers to back up the database file and rewrite built-in names, features and comments in
 * English. The isTop and shouldUpdate flags let that offer wait until the screen is in the
 * foreground.
 */
package com.taldero.diysoap;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.internet.AdditiveEntity;
import com.taldero.diysoap.internet.JSONUtil;
import com.taldero.diysoap.internet.OilEntity;
import com.taldero.diysoap.internet.SoapEntity;
import com.taldero.diysoap.items.GridMenuAdapter;
import com.taldero.diysoap.util.FileUtil;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.NetworkUtil;
import com.taldero.diysoap.util.ScreenUtil;
import com.taldero.diysoap.views.DIYSoapAdapter;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SoapFragment;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DIYSoapActivity extends FragmentActivity {
	/**
	 * Addresses come in English and Chinese pairs; the replace step needs both lists of a pair,
	 * matching rows by the Chinese entry and copying text from the English entry at the same
	 * index.
	 */
	private interface Urls {
		public final static String SOAP_EN_URL 		= "https://soapbook.example/soapbook/soap_en.js?attredirects=0&d=1";
		public final static String SOAP_TW_URL 		= "https://soapbook.example/soapbook/soap_zhtw.js?attredirects=0&d=1";
		public final static String OIL_EN_URL 		= "https://soapbook.example/soapbook/oil_en.js?attredirects=0&d=1";
		public final static String OIL_TW_URL 		= "https://soapbook.example/soapbook/oil_zhtw.js?attredirects=0&d=1";
		public final static String ADD_EN_URL 		= "https://soapbook.example/soapbook/add_en.js?attredirects=0&d=1";
		public final static String ADD_TW_URL 		= "https://soapbook.example/soapbook/add_zhtw.js?attredirects=0&d=1";
	}
	
	/**
	 * Positions of items in the bottom grid; position 0 is the first item of whichever menu the
	 * current page shows, so on the favorites page it is the delete-all item rather than an add
	 * action.
	 */
	private static final int MENU_ADD = 0;	
	private static final int MENU_GUIDE = 1;
	
	/**
	 * Page indexes in the pager, in the same order as the tab titles given to the adapter;
	 * onPageSelected and the menu click handler switch on these values.
	 */
	private interface ViewPage {
		public final static int FAVORITE 		= 0;
		public final static int SOAP 			= 1;
		public final static int OIL 			= 2;
		public final static int ADDITIVE 		= 3;
		public final static int SETTINGS 		= 4;
	}

	/**
	 * Static so the listener and thread code can reach it; it is assigned in onCreate before the
	 * loading task starts.
	 */
	private static DIYSoapApplication mApp;
	private ViewPager mPager; //页卡内容
	private DIYSoapAdapter mAdapter; //TabFrame的适配器
	/**
	 * True between onResume and onPause; read on the main thread to decide whether the update
	 * dialog can be shown at once.
	 */
	private boolean isTop = false;
	/**
	 * Set on the main thread once a complete download is ready and cleared after the replace
	 * finishes, so onResume keeps offering the update until it is accepted.
	 */
	private boolean shouldUpdate = false;
	private boolean mShowTutorial; //是否显示过新手教程
	private Handler mHandler;
	private PageIndicator mIndicator;
	private GridView mGrid; //底下的GridView Menu
	private int mCurrentView = ViewPage.SOAP; // 當前ViewPager的int值
	/**
	 * These six lists are written by the download thread and read by the replace thread; each
	 * English list is expected to line up index by index with its Chinese partner.
	 */
	private ArrayList <SoapEntity> newEnSoapList = null; // 从网上下载的最新版的英文肥皂列表资料
	private ArrayList <OilEntity> newEnOilList = null; // 从网上下载的最新版的英文油脂列表资料
	private ArrayList <AdditiveEntity> newEnAddList = null; // 从网上下载的最新版的英文添加物列表资料
	private ArrayList <SoapEntity> newTwSoapList = null; // 从网上下载的最新版的中文肥皂列表资料
	private ArrayList <OilEntity> newTwOilList = null; // 从网上下载的最新版的中文油脂列表资料
	private ArrayList <AdditiveEntity> newTwAddList = null; // 从网上下载的最新版的中文添加物列表资料
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        mHandler = new Handler();
        mApp = (DIYSoapApplication)this.getApplication(); 
        mApp.startGoogleAnalytics(this);
    	mApp.trackPageViewOfGoogleAnalytics(this.getClass().getSimpleName());
    	SharedPreferences pref = mApp.getUserPreference();
    	// Defaults to false, so a first launch with no saved preference shows the tutorial after
    	// loading.
    	mShowTutorial = pref.getBoolean(DIYSoapApplication.ConfigParams.SHOW_TUTORIAL, false);
    	// A stored version of 0 means no version has been saved yet, and the update check then
    	// skips downloading.
    	mApp.setDBVersion(pref.getInt(DIYSoapApplication.ConfigParams.DB_VERSION, 0));
        
        // The lists are read off the main thread and views are wired only afterwards, so mPager,
        // mIndicator and mGrid stay null until the task posts its UI work.
        new InitialAllItemListTask().execute();
        
        ScreenUtil.getDisplaySize(this);
    }  
	
	/**
	 * Reads every list from the database on a worker thread, then hands view setup to the main
	 * thread; the loading dialog is dismissed inside that posted work, after the pager and menu
	 * exist.
	 */
	private class InitialAllItemListTask extends AsyncTask <Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(DIYSoapActivity.this, R.style.Dialog, 
				getString(R.string.title_25), "");
		
		@Override
		protected void onPreExecute() {
			dialog.show();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			DIYSoapApplication app = (DIYSoapApplication)DIYSoapActivity.this.getApplication(); // 获取Application的参考
	        // All four init calls finish on the worker thread before the runnable below is posted,
	        // so the pager adapter built from mApp sees loaded lists.
	        app.setDBAdapter(new SoapDatabaseAdapter(app)); // 创建SoapDatabase工具参考
	        app.initFavoriteList();
	        app.initSoapList();
	        app.initOilList();
	        app.initAdditiveList();
	        
	        runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
					DIYSoapActivity.this.setContentView(R.layout.main);
					
					/* 设定适配器 */
					mAdapter = new DIYSoapAdapter(getSupportFragmentManager(), mApp, getResources().getStringArray(R.array.TabArray1)); 
					mPager = (ViewPager) findViewById(R.id.pager);
					mPager.setAdapter(mAdapter);
					// Indicator sizes are scaled by screen density; on a screen with density 2.0
					// the 5.0 triangle height becomes 10 pixels and the text size becomes 60.
					float density = getResources().getDisplayMetrics().density;
					TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.indicator);
					indicator.setViewPager(mPager);
					indicator.setFooterColor(0xFF0CA9F7);
					indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);
					indicator.setFooterLineHeight(1.0f * density);
					indicator.setFooterIndicatorHeight(5.0f * density);
					indicator.setTextColor(0xaa000000);
					indicator.setTextSize(30.0f * density);
					indicator.setSelectedColor(0xff0daafc);
					indicator.setSelectedBold(false);
					// Page 1 is ViewPage.SOAP. This matches the starting value of mCurrentView
					// and the two-item Soap menu set up below.
					indicator.setCurrentItem(1);
					
					/* 设定监听事件 */
					indicator.setOnPageChangeListener(mViewPagerOnChangeListener); 
					mIndicator = indicator;	
					
					// 定义好GridMenu的参数和监听
					String[] menuNameArray = { getString(R.string.menu_7), getString(R.string.menu_14) };
					int[] menuImageArray = {  R.drawable.ic_new_large, R.drawable.ic_guide_large };
					GridMenuAdapter menuAdapter = new GridMenuAdapter(DIYSoapActivity.this, menuNameArray, menuImageArray);
					mGrid = (GridView)findViewById(R.id.grid_bottom_menu);
					mGrid.setAdapter(menuAdapter);
					mGrid.setOnItemClickListener(GridMenuOnItemClickListener);
					
					//等待进度条关闭
					dialog.dismiss();
	            }
	        });
			return true;
		}
		
		/**
		 * Runs on the main thread after loading; shows the tutorial at most once, then starts a
		 * plain thread for the network check so downloads do not block the UI.
		 */
		@Override
	    protected void onPostExecute(final Boolean success) {
			//如果是第一次打开本APP，则进入新手教程的页面
        	if(!mShowTutorial)
        	{
        		MakeToast.to(DIYSoapActivity.this, getString(R.string.msg_82));
                startActivity(new Intent(DIYSoapActivity.this, TutorialActivity.class));
                DIYSoapActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Saving true here means later launches read true in onCreate and skip the
                // tutorial.
                mApp.setUserPreference(DIYSoapApplication.ConfigParams.SHOW_TUTORIAL, true);
        	}
        	
        	//启动线程查下载资料库的最新版资料
	    	new Thread()
	    	{  
	            public void run() {  
	            	// Downloads only when a network is available, a nonzero version was saved and
	            	// it differs from the open database's version, and the default language is not
	            	// Chinese.
	            	if(NetworkUtil.isNetworkAvailable(DIYSoapActivity.this) &&
	                		mApp.getDataAdapter().getDB().getVersion() != mApp.getDBVersion() &&
	                		mApp.getDBVersion() != 0 &&
	                		!Locale.getDefault().getLanguage().equals(Locale.CHINESE.toString()) &&
	            			!Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.toString()) &&
	            			!Locale.getDefault().getLanguage().equals(Locale.TAIWAN.toString()) &&
	            			!Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.toString()))
	            	{
	            		try
	            		{ 
	            			JSONUtil <SoapEntity> soapJSONUtil = new JSONUtil <SoapEntity>();
		            		newEnSoapList = soapJSONUtil.getArray(mApp, new SoapEntity(), Urls.SOAP_EN_URL);
		            		newTwSoapList = soapJSONUtil.getArray(mApp, new SoapEntity(), Urls.SOAP_TW_URL);
		            		
		            		JSONUtil <OilEntity> oilJSONUtil = new JSONUtil <OilEntity>();
		            		newEnOilList = oilJSONUtil.getArray(mApp, new OilEntity(), Urls.OIL_EN_URL);
		            		newTwOilList = oilJSONUtil.getArray(mApp, new OilEntity(), Urls.OIL_TW_URL);
			            	
		            		JSONUtil <AdditiveEntity> addJSONUtil = new JSONUtil <AdditiveEntity>();
		            		newEnAddList = addJSONUtil.getArray(mApp, new AdditiveEntity(), Urls.ADD_EN_URL);
		            		newTwAddList = addJSONUtil.getArray(mApp, new AdditiveEntity(), Urls.ADD_TW_URL);
		            		
		            		// The version test is repeated after the slow downloads, and any list
		            		// that came back null cancels the offer, so a partial download never
		            		// reaches the replace step.
		            		if(newEnSoapList != null && newTwSoapList != null &&
		            			newEnOilList != null && newTwOilList != null &&
		            			newEnAddList != null && newTwAddList != null &&
		            			mApp.getDataAdapter().getDB().getVersion() != mApp.getDBVersion() &&
		                		mApp.getDBVersion() != 0)
	                		{
	                			// The flag and dialog are handled on the main thread through
	                			// mHandler, created there in onCreate; if the screen is not on
	                			// top, shouldUpdate stays true and onResume shows the dialog
	                			// later.
	                			mHandler.post(new Runnable() {
	    		    	            public void run() {
	    		    	            	shouldUpdate = true;
	    		    	            	if(isTop)
	    		    	            	{
	    		    	            		Dialog dlg = new MessageBoxDialog(DIYSoapActivity.this, R.style.Dialog, getString(R.string.title_33),
	    		    	            				getString(R.string.msg_93), getResources().getStringArray(R.array.ButtonArray2), mReplaceListener);
	    		    	            		dlg.show();
	    		    	            	}
	    		    	            }
	    		    	        });	
	                		}
	            		}
	            		catch(Exception e)
	            		{
	            			// Any exception from a download is logged and the offer is dropped;
	            			// lists already fetched stay in their fields.
	            			mApp.logE(e.toString());
	            		}
	            	}
	            }  
	        }.start();
		}
	}
	
	/**
	 * Clears all favorites in the database on a worker thread, then updates the in-memory
	 * favorites and soap lists on the main thread.
	 */
	private class DeleteAllFavoriteTask extends AsyncTask <Void, Void, Boolean> {
		private final Dialog dialog = new LoadingDialog(DIYSoapActivity.this, R.style.Dialog, 
				getString(R.string.title_22), getString(R.string.msg_56));
		
		@Override
		protected void onPreExecute() {
			dialog.show();
		}
		
		@Override
	    protected Boolean doInBackground(Void... params) {
			DIYSoapApplication app = (DIYSoapApplication)DIYSoapActivity.this.getApplication(); // 获取Application的参考
	    	app.getDataAdapter().deleteAllFavoriteSoap();
	        return true;
	    }
		
		@Override
	    protected void onPostExecute(final Boolean success) {
			// Runs only after the database delete has finished: the favorites list is emptied and
			// the soap list is told to show its items unstarred.
			FavoritesFragment.deleteAllSoapOnList();			
			SoapFragment.starSoapOnList(FavoritesFragment.ToggleStar.UNSTARRED);
			dialog.dismiss();
		}
	}

	/**
	 * 当ViewPager转向某个Fragment时，要做的初始化动作
	 */   
	private ViewPager.OnPageChangeListener mViewPagerOnChangeListener = new ViewPager.OnPageChangeListener(){

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// Rebuilds the bottom menu for the new page; each case installs a fresh adapter and sets
		// the column count to its item count, 2 for soap and oil and 1 for favorites and
		// additives.
		public void onPageSelected(int position) {
			mCurrentView = position;
			// Made visible first so that leaving the settings page, which hides the grid, brings
			// the menu back.
			mGrid.setVisibility(View.VISIBLE);
			switch(position)
			{
				case ViewPage.FAVORITE: // 当前页面为最爱列表
				{
					String[] menuNameArray = { getString(R.string.menu_19) };
					int[] menuImageArray = {  R.drawable.ic_cancel_default };
					
					GridMenuAdapter menuAdapter = new GridMenuAdapter(DIYSoapActivity.this, menuNameArray, menuImageArray);
					mGrid.setNumColumns(1);
					mGrid.setAdapter(menuAdapter);
					mGrid.setOnItemClickListener(GridMenuOnItemClickListener);		
					break;
				}
				case ViewPage.SOAP: // 当前页面为肥皂列表
				{
					String[] menuNameArray = { getString(R.string.menu_7), getString(R.string.menu_14) };
					int[] menuImageArray = {  R.drawable.ic_new_large, R.drawable.ic_guide_large };
					
					GridMenuAdapter menuAdapter = new GridMenuAdapter(DIYSoapActivity.this, menuNameArray, menuImageArray);
					mGrid.setNumColumns(2);
					mGrid.setAdapter(menuAdapter);
					mGrid.setOnItemClickListener(GridMenuOnItemClickListener);				
					break;
				}
				case ViewPage.OIL: // 当前页面为油脂列表
				{
					String[] menuNameArray = { getString(R.string.menu_8), getString(R.string.menu_14) };
					int[] menuImageArray = {  R.drawable.ic_new_large, R.drawable.ic_guide_large };
					
					GridMenuAdapter menuAdapter = new GridMenuAdapter(DIYSoapActivity.this, menuNameArray, menuImageArray);
					mGrid.setNumColumns(2);
					mGrid.setAdapter(menuAdapter);
					mGrid.setOnItemClickListener(GridMenuOnItemClickListener);		
					break;
				}
				case ViewPage.ADDITIVE: // 当前页面为添加物列表
				{
					String[] menuNameArray = { getString(R.string.menu_9) };
					int[] menuImageArray = {  R.drawable.ic_new_large };
					
					GridMenuAdapter menuAdapter = new GridMenuAdapter(DIYSoapActivity.this, menuNameArray, menuImageArray);
					mGrid.setNumColumns(1);
					mGrid.setAdapter(menuAdapter);
					mGrid.setOnItemClickListener(GridMenuOnItemClickListener);			
					break;
				}
				case ViewPage.SETTINGS: // 当前页面为设定页，隐藏底部菜单
				{
					mGrid.setVisibility(View.GONE);
					break;
				}
			}
		}
    	
    }; 
    
	private AdapterView.OnItemClickListener GridMenuOnItemClickListener = new AdapterView.OnItemClickListener() {
		
		// The action depends on both the clicked position and mCurrentView; for example position 1
		// on the oil page opens the guide with GUIDE_PARAM 1, while the favorites and additive
		// menus have only position 0.
		public void onItemClick(AdapterView <?> parent, View v, int position, long arg3) {
			switch (position) {
				case MENU_ADD :
					switch(mCurrentView)
					{
						case ViewPage.FAVORITE: // 当前页面为最爱列表
							// Deleting all favorites starts only after the user confirms, through
							// mCloseListener.
							Dialog dlg = new MessageBoxDialog(DIYSoapActivity.this, R.style.Dialog, getString(R.string.title_22),
									getString(R.string.msg_57), getResources().getStringArray(R.array.ButtonArray2), mCloseListener);
							dlg.show();
							break;
						case ViewPage.SOAP:
							Intent newSoapIntent = new Intent(DIYSoapActivity.this, NewSoapActivity.class);
							Bundle bSoap = new Bundle();
							// Each editor is opened in new-item mode through its MODE extra.
							bSoap.putInt(NewSoapActivity.SoapParams.MODE, NewSoapActivity.Mode.NEW);
							newSoapIntent.putExtras(bSoap);
							startActivity(newSoapIntent);
							break;
						case ViewPage.OIL:
							Intent newOilIntent = new Intent(DIYSoapActivity.this, NewOilActivity.class);
							Bundle bOil = new Bundle();
							bOil.putInt(NewOilActivity.OilParams.MODE, NewOilActivity.MODE_NEW);
							newOilIntent.putExtras(bOil);
							startActivity(newOilIntent);
							break;
						case ViewPage.ADDITIVE:
							Intent newAddIntent = new Intent(DIYSoapActivity.this, NewAdditiveActivity.class);
							Bundle bAdd = new Bundle();
							bAdd.putInt(NewAdditiveActivity.AdditiveParams.MODE, NewAdditiveActivity.MODE_NEW);
							newAddIntent.putExtras(bAdd);
							startActivity(newAddIntent);
							break;
					}
					break;
				case MENU_GUIDE :
					switch(mCurrentView)
					{
						
						case ViewPage.SOAP:
							Intent newSoapIntent = new Intent(DIYSoapActivity.this, DIYGuideActivity.class);
							Bundle bSoap = new Bundle();
							// The guide receives 0 from the soap page and 1 from the oil page.
							bSoap.putInt("GUIDE_PARAM", 0);
							newSoapIntent.putExtras(bSoap);
							startActivity(newSoapIntent);
							break;
						case ViewPage.OIL:
							Intent newOilIntent = new Intent(DIYSoapActivity.this, DIYGuideActivity.class);
							Bundle bOil = new Bundle();
							bOil.putInt("GUIDE_PARAM", 1);
							newOilIntent.putExtras(bOil);
							startActivity(newOilIntent);
							break;
					}
					break;
			}
			
			// Applied after every click, including ones that started no activity.
			DIYSoapActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
    	
    };
    
	private MessageBoxDialog.OnDoubleOkButtonListener mCloseListener = new MessageBoxDialog.OnDoubleOkButtonListener() {
		// Runs when the delete-all confirmation is accepted.
		public void emitClose() {
			new DeleteAllFavoriteTask().execute();
			DIYSoapActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};

	@Override
	protected void onResume() {
		// Shows the pending update offer each time the screen returns while shouldUpdate is still
		// true, for example when the download finished while another activity was in front.
		isTop = true;
		if(isTop && shouldUpdate)
		{
			// 询问是否从网络下载最新的DIY肥皂资料库
			Dialog dlg = new MessageBoxDialog(this, R.style.Dialog, getString(R.string.title_33),
					getString(R.string.msg_93), getResources().getStringArray(R.array.ButtonArray2), mReplaceListener);
			dlg.show();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Cleared so a download that finishes while the screen is hidden leaves the dialog for the
		// next onResume.
		isTop = false;
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Pending analytics data is sent each time the screen stops; tracking itself is stopped
		// only in onDestroy.
		mApp.dispatchGoogleAnalytics();
		super.onStop();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        mApp.stopGoogleAnalytics();
    }
	
	private MessageBoxDialog.OnDoubleOkButtonListener mReplaceListener = new MessageBoxDialog.OnDoubleOkButtonListener() {
		// Runs when the update offer is accepted: shows a loading dialog, then on a new thread
		// backs up, rewrites built-in text, saves the version and finishes this screen.
		public void emitClose() {
			Dialog dialog = new LoadingDialog(DIYSoapActivity.this, R.style.Dialog, 
					getString(R.string.title_28), "");
			dialog.show();
			
			/*先备份目前的资料库到 SD卡，再以下载的英文资料更新列表*/
			new Thread()
	    	{  
	            public void run() {  
	            	// The backup happens before any row changes; its result is ignored, so the
	            	// rewrite goes on even when no copy was written.
	            	backupNow();
	            	// The language is checked again, so with a Chinese default language nothing is
	            	// rewritten, yet the version is still saved and the activity still finishes.
	            	if(!Locale.getDefault().getLanguage().equals(Locale.CHINESE.toString()) &&
		            	!Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.toString()) &&
		            	!Locale.getDefault().getLanguage().equals(Locale.TAIWAN.toString()) &&
		            	!Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.toString()))
	            	{
	            		// Each built-in soap is found by its Chinese name and rewritten only if
	            		// its stored ID equals the downloaded one; the English text comes from the
	            		// same index, so both lists must match in length and order.
	            		for(int i = 0; i<newTwSoapList.size(); i++)
	            		{
	            			SoapInfo newSoap = mApp.getDataAdapter().selectSoap(newTwSoapList.get(i).getInfo().getName(), SoapDatabaseAdapter.TableType.BUILTIN);
	            			if(newSoap != null && newSoap.getID() == newTwSoapList.get(i).getInfo().getID())
	            			{
	            				newSoap.setName(newEnSoapList.get(i).getInfo().getName());
	            				newSoap.setFeature(newEnSoapList.get(i).getInfo().getFeature());
	    						newSoap.setComment(newEnSoapList.get(i).getInfo().getComment());
	    						mApp.getDataAdapter().updateSoap(newSoap);
	            			}
	            		}
	    	        	
	            		// Oils use the same name-and-ID match against the paired Chinese and
	            		// English lists.
	            		for(int i = 0; i<newTwOilList.size(); i++)
	            		{
	            			OilInfo newOil = mApp.getDataAdapter().selectOil(newTwOilList.get(i).getInfo().getName(), SoapDatabaseAdapter.TableType.BUILTIN);
	            			if(newOil != null && newOil.getID() == newTwOilList.get(i).getInfo().getID())
	            			{
	            				newOil.setName(newEnOilList.get(i).getInfo().getName());
	            				newOil.setFeature(newEnOilList.get(i).getInfo().getFeature());
	    						newOil.setComment(newEnOilList.get(i).getInfo().getComment());
	    						mApp.getDataAdapter().updateOil(newOil);
	            			}
	            		}
	    	        	
	            		// Additives use the same name-and-ID match against the paired Chinese and
	            		// English lists.
	            		for(int i = 0; i<newTwAddList.size(); i++)
	            		{
	            			AdditiveInfo newAdd = mApp.getDataAdapter().selectAdditive(newTwAddList.get(i).getInfo().getName(), SoapDatabaseAdapter.TableType.BUILTIN);
	            			if(newAdd != null && newAdd.getID() == newTwAddList.get(i).getInfo().getID())
	            			{
	            				newAdd.setName(newEnAddList.get(i).getInfo().getName());
	            				newAdd.setFeature(newEnAddList.get(i).getInfo().getFeature());
	    						newAdd.setComment(newEnAddList.get(i).getInfo().getComment());
	    						mApp.getDataAdapter().updateAdditive(newAdd);
	            			}
	            		}
	            	}
	        		// The flag, dialog and toast are handled on the main thread, and finish closes
	        		// this screen after the update.
	        		mHandler.post(new Runnable() {
	    	            public void run() {
	    	            	shouldUpdate = false; //下载UI好了後，OnResume就不再显示对话窗了
	    	            	dialog.dismiss();
	    	            	MakeToast.to(DIYSoapActivity.this, getString(R.string.msg_94));
	    	            	DIYSoapActivity.this.finish();
	    	            }
	    	        });
	        		
	        		// Saving the open database's version makes the stored and actual versions
	        		// equal, so the next launch's check skips the download.
	        		mApp.setUserPreference(DIYSoapApplication.ConfigParams.DB_VERSION, mApp.getDataAdapter().getDB().getVersion());
	            }  
	        }.start();
	    	
			
		}
	};	

	/**
	 * Copies the app's database file to a timestamped file under DIYSoap/backups on external
	 * storage and returns true only when the copy completed.
	 */
	private boolean backupNow(){
		boolean result = false;
		
		Date curDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// Dropping slashes and colons and turning the space into an underscore gives a name of the
		// form yyyyMMdd_HHmmss, so backups sort by time and two made in the same second share a
		// name.
		String fileName = formatter.format(curDate).replace("/", "").replace(" ", "_").replace(":", "");
		
		File dbFile = new File(Environment.getDataDirectory() + "/data/com.taldero.diysoap/databases/diy_soap.db");
		File exportDir = new File(Environment.getExternalStorageDirectory(), "/DIYSoap/backups/");
		// Missing folders are created; the result of mkdirs is not checked, so a failure shows up
		// later as an IOException.
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		File file = new File(exportDir, fileName + ".db");
		// With no database file nothing is written and false is returned.
		if(dbFile.exists()){
			// Any IOException from creating or copying the file leaves result false.
			try {
				file.createNewFile();
				FileUtil.copyFile(dbFile, file);
				result = true;				
			} catch (IOException e) {
			}
		}
		
		return result;
	}
}
