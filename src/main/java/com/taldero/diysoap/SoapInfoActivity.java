/*
 * Shows the soap that the application holds as its current selection as two swipeable tabs. A
 * popup menu on the left title image lets the user edit, delete, star or share that soap. onCreate
 * reads the soap from the application and its list position from the intent extras. Each menu
 * handler then acts on that same SoapInfo and keeps the database, the favorites list and the soap
 * list in step. Leaving by back or after a delete clears the application's selection, while edit
 * replaces it with a copy before finishing.
 */
package com.taldero.diysoap;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.facebook.FacebookUtil;
import com.taldero.diysoap.quickmenu.ActionItem;
import com.taldero.diysoap.quickmenu.QuickAction;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.NetworkUtil;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SelectDialog;
import com.taldero.diysoap.views.SoapFragment;
import com.taldero.diysoap.views.SoapInfoFragment1;
import com.taldero.diysoap.views.SoapInfoFragment2;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.TitleProvider;

import java.io.File;

public class SoapInfoActivity extends FragmentActivity {	
	// Activity state
	private DIYSoapApplication mApp;
	/**
	 * Taken from the application's selected soap in onCreate; every menu action reads or changes
	 * this one object.
	 */
	private SoapInfo mSoapInfo;
	/**
	 * Position of the soap in the soap list, read from the SoapFragment.SOAP_POS extra and
	 * forwarded to the editor as its index.
	 */
	private int mSoapListPos = -1;
	
	// Variables for ViewPager
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private SoapInfoAdapter mAdapter;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.soap_content_1);
		ImageView imgTitleLeft = (ImageView)findViewById(R.id.img_left);
		ImageView imgTitleRight = (ImageView)findViewById(R.id.img_right);
		imgTitleLeft.setOnClickListener(ImagePopupOnClickListener);
			
		mApp = (DIYSoapApplication)getApplication();
		// The launching intent must carry extras with this int, because getExtras() returns null
		// otherwise and the chained call throws.
		mSoapListPos = getIntent().getExtras().getInt(SoapFragment.SOAP_POS);
		// The caller must set the selected soap before starting this activity, since the star
		// check below dereferences it.
		mSoapInfo = mApp.getSelectedSoap();
		
		// The length of the TabArray2 string array decides how many pages the pager shows.
		mAdapter = new SoapInfoAdapter(getSupportFragmentManager(), 
				                       getResources().getStringArray(R.array.TabArray2));
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		// The indicator is bound only after the pager has its adapter, so it can read the page
		// titles through TitleProvider.
		mIndicator.setViewPager(mPager);		
		
		//Set mark to favorite star image
		if (mSoapInfo.getFavorite() == FavoritesFragment.ToggleStar.STARRED) imgTitleRight.setVisibility(View.VISIBLE);
		else                              imgTitleRight.setVisibility(View.INVISIBLE);		
	}

	@Override
	public void onBackPressed() {
		// Clears the selection so later screens don't see this soap as still open.
		mApp.setSelectedSoap(null);
		super.onBackPressed();
		// Runs after super has started finishing the activity, so the fade replaces the default
		// exit animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}	
	
	@Override
	public void onDestroy() {
		mApp.readFreeMemory("SoapInfo destroyed");
		super.onDestroy();
	}
	
	// Define ViewPager adapter : Fragment manager
	class SoapInfoAdapter extends FragmentPagerAdapter implements TitleProvider {
		private String [] mTitles = null;

		public SoapInfoAdapter(FragmentManager fm, String [] titles) {
			super(fm);
			mTitles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// Reduces the position by the title count; with two titles, positions 0 and 1 map to
			// the first and second info fragment, and any other reduced value leaves f null.
			int pos = position % mTitles.length;
			Fragment f = null;
			switch (pos) {
				case 0:  f = SoapInfoFragment1.newInstance(); break;
				case 1:  f = SoapInfoFragment2.newInstance(); break;
			}
			return f;
		}

		@Override
		public int getCount() {
			return mTitles.length;
		}
		
		@Override
		public String getTitle(int position) {
			return mTitles[position];
		}		
		
	}
	
	/**
	 * Builds a new popup on each tap with action ids 2 to 5, which the switch below dispatches on
	 * rather than on the item's position.
	 */
	private View.OnClickListener ImagePopupOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ActionItem itemEdit = 
					new ActionItem(2, 
							       getString(R.string.menu_2), 
							       getResources().getDrawable(R.drawable.ic_edit_default));
			
			ActionItem itemDelete = 
					new ActionItem(3, 
							       getString(R.string.menu_3), 
							       getResources().getDrawable(R.drawable.ic_delete_default));
			
			ActionItem itemStarred = 
					new ActionItem(4, 
							       getString(R.string.menu_5), 
							       getResources().getDrawable(R.drawable.ic_starred_default));
			
			ActionItem itemShare = 
					new ActionItem(5, 
							       getString(R.string.menu_6), 
							       getResources().getDrawable(R.drawable.ic_share_default));
			
			final QuickAction qAct = new QuickAction(SoapInfoActivity.this, QuickAction.VERTICAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);
			qAct.addActionItem(itemStarred);
			qAct.addActionItem(itemShare);
			
			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {				
					switch (actionId) {
						case 1:  MakeToast.to(SoapInfoActivity.this, "Make a new soap"); break;
						case 2:  editSoapAt(mSoapListPos); break;
						case 3:  deleteSoapAt(mSoapListPos); break;
						case 4:  starSoapAt(mSoapListPos); break;
						// Closes the popup before the share dialog appears, and offers sharing
						// only when a network is available.
						case 5:  qAct.dismiss();
						         if (NetworkUtil.isNetworkAvailable(SoapInfoActivity.this)) {
						        	 shareSoapAt(mSoapListPos); 
						         } else {
						        	 MakeToast.to(SoapInfoActivity.this, getString(R.string.msg_89));
						         } break;
					}
				}
			});
			
			qAct.show(v);
		}
	};
	
	private void editSoapAt(int pos) {
		mApp.logE("editSoapAt(" + String.valueOf(pos) + ")");
		// Hands the editor a copy, so changes made there don't touch this activity's object; this
		// activity then finishes.
		SoapInfo si = mSoapInfo.copy();
		mApp.setSelectedSoap(si);				
		
		Intent i = new Intent(this, NewSoapActivity.class);
		Bundle  b = new Bundle();
		b.putInt(NewSoapActivity.SoapParams.MODE, NewSoapActivity.Mode.EDIT);
		b.putInt(NewSoapActivity.SoapParams.INDEX, pos);
		i.putExtras(b);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing here means back from the editor doesn't return to a detail screen showing the
		// old values.
		finish();
	}
	
	private void deleteSoapAt(final int pos) {
		String name = "";
		String msg = getString(R.string.msg_52);
		name = mSoapInfo.getName();
		// The msg_52 text carries a %s placeholder, and every occurrence is replaced with the
		// soap's name.
		msg = msg.replace("%s", name);
		
		Dialog dlg = new MessageBoxDialog(this,
				                          R.style.Dialog,
				                          getString(R.string.title_23), 
				                          msg, 
				                          getResources().getStringArray(R.array.ButtonArray2), 
				                          new MessageBoxDialog.OnDoubleOkButtonListener() {
					@Override
					public void emitClose() {
						// deleteSoap reports one ERRCODE; only the three listed codes raise a
						// toast, and any other code stays silent.
						int code = mApp.getDataAdapter().deleteSoap(mSoapInfo);
						switch (code) {
							case ERRCODE.DATA_NOTFOUND: 
								 MakeToast.to(SoapInfoActivity.this, getString(R.string.msg_45)); 
								 break;
							case ERRCODE.DATA_FAILED: 
								 MakeToast.to(SoapInfoActivity.this, getString(R.string.msg_66)); 
								 break;
							case ERRCODE.DATA_DELETED: 
								 MakeToast.to(SoapInfoActivity.this, getString(R.string.msg_61)); 
								 break;
						}						
						// The in-memory lists are updated and the screen closed whatever code the
						// delete returned.
						FavoritesFragment.deleteSoapOnList(mSoapInfo);
						SoapFragment.deleteSoapOnList(mSoapInfo);
						mApp.setSelectedSoap(null);
						SoapInfoActivity.this.finish();
					}
		});
		dlg.show();					
	}
	
	private void starSoapAt(int row_id) {
		//Invert the star
		int star = (mSoapInfo.getFavorite() == FavoritesFragment.ToggleStar.STARRED) ? FavoritesFragment.ToggleStar.UNSTARRED : FavoritesFragment.ToggleStar.STARRED;
		mSoapInfo.setFavorite(star);
		// The database is written first, then the title image and both lists are brought in line
		// with the new value.
		mApp.getDataAdapter().updateFavoriteSoap(mSoapInfo);
		
		//Set mark to favorite star image
		ImageView imgTitleRight = (ImageView)findViewById(R.id.img_right);
		if (mSoapInfo.getFavorite() == FavoritesFragment.ToggleStar.STARRED) imgTitleRight.setVisibility(View.VISIBLE);
		else                              imgTitleRight.setVisibility(View.INVISIBLE);		
		
		// Update the favorite soap list
		if (mSoapInfo.getFavorite() == FavoritesFragment.ToggleStar.UNSTARRED) FavoritesFragment.deleteSoapOnList(mSoapInfo);
		else                              FavoritesFragment.addSoapOnList(mSoapInfo);
		// The soap list is refreshed in both directions, while the favorites list gains or loses
		// the soap.
		SoapFragment.starSoapOnList(mSoapInfo);
		
		// Notify user
		String msg = (mSoapInfo.getFavorite() == FavoritesFragment.ToggleStar.STARRED) 
				     ? getString(R.string.msg_58)
		             : getString(R.string.msg_59) + mSoapInfo.getName(); 
		MakeToast.to(SoapInfoActivity.this, msg);
	}
	
	private void shareSoapAt(int row_id) {
		// The order of MenuArray1 must match the switch in ShareListener: item 0 posts through
		// FacebookUtil, and item 1 opens the system share.
		String list[] = getResources().getStringArray(R.array.MenuArray1);
		Dialog dlg = new SelectDialog(this,
				                      R.style.Dialog,
				                      getString(R.string.menu_20), 
				                      list, 
				                      ShareListener);
		dlg.show();		
	}
	
	private SelectDialog.OnListSelectedListener ShareListener = new SelectDialog.OnListSelectedListener() {
		@Override
		public void emitSelected(int item) {			
			// Built once for every choice, but only the system share sheet in case 1 uses it, and
			// only for a soap with a picture.
			Uri uri = Uri.parse("file://" + mSoapInfo.getImagePath());
			switch (item) {
				case 0:  Dialog dlg = new MessageBoxDialog(SoapInfoActivity.this,
			                                               R.style.Dialog,
			                                               getString(R.string.title_29), 
			                                               getString(R.string.msg_77), 
			                                               getResources().getStringArray(R.array.ButtonArray3),
			                                               new MessageBoxDialog.OnDoubleOkButtonListener() {
							@Override
							public void emitClose() {
								// Each of the three completion callbacks dismisses this dialog, as
								// does the missing-file branch, so it never stays on screen.
								final LoadingDialog loadingDialog = new LoadingDialog(
										SoapInfoActivity.this, R.style.Dialog, getString(R.string.title_30), "");
								loadingDialog.show();
								// Called from a dialog callback on the UI thread, so runOnUiThread
								// runs this block at once on that same thread.
								SoapInfoActivity.this.runOnUiThread(new Runnable() {
									public void run() {
										 String imgPath = mSoapInfo.getImagePath();
										 String message = mSoapInfo.getMessageForSoapSharing(SoapInfoActivity.this);
										 // A null or empty path posts text only, an existing file
										 // is uploaded with the text, and a path whose file is
										 // gone shows msg_63 instead.
										 if (imgPath == null || imgPath.equals("")) {
											new FacebookUtil(SoapInfoActivity.this, 
													         new FacebookUtil.OnShareCompletedListener() {
												public void completed()  { loadingDialog.dismiss(); }
												public void cancel()     { loadingDialog.dismiss(); }
												public void error()      { loadingDialog.dismiss(); }
											}).postMessage(message);
										 } else {
											 File file = new File(imgPath);
											 if (file.exists()) {
												 new FacebookUtil(SoapInfoActivity.this, 
										                          new FacebookUtil.OnShareCompletedListener() {
													public void completed()  { loadingDialog.dismiss(); }
													public void cancel()     { loadingDialog.dismiss(); }
													public void error()      { loadingDialog.dismiss(); }
												}).uploadPhoto(message, imgPath);												 
											 } else {
												 loadingDialog.dismiss();
												 MakeToast.to(SoapInfoActivity.this, getString(R.string.msg_63));
											 }
										 }
									}
								});								
							}
			            });
				        dlg.show();
				        break;
				case 1:  Intent share = new Intent(Intent.ACTION_SEND);
						 share.setType("image/*");
						 
						 share.putExtra(Intent.EXTRA_SUBJECT, mSoapInfo.getName());
						 share.putExtra(Intent.EXTRA_TITLE, mSoapInfo.getName());
						 share.putExtra(Intent.EXTRA_TEXT, mSoapInfo.getMessageForSoapSharing(SoapInfoActivity.this));
						 // A soap without a picture sends no stream.
						 if (mSoapInfo.getImagePath() != null && !mSoapInfo.getImagePath().equals(""))
							 share.putExtra(Intent.EXTRA_STREAM, uri);
						 // Starts ACTION_SEND without a chooser, so the system decides how the
						 // user picks a target app.
						 startActivity(share);
						 break;						 
			}
		}		
	};
}
