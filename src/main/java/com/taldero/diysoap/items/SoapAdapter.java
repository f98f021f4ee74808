/*
 * Backs a list of soaps whose rows show the name (colored when starred), rounded totals, and
 * feature text, with a popup image opening an edit, delete, star and share menu. Edit copies the
 * soap into the application object and starts NewSoapActivity with the row index; delete confirms,
 * deletes through the data adapter, and removes the soap from both FavoritesFragment and this
 * list; star flips the favorite flag, saves it, and adds or removes the soap in FavoritesFragment.
 * Share records the row in mShareIndex, then a select dialog leads either to a Facebook post or to
 * an ACTION_SEND chooser. The public methods keep the list in step with changes made elsewhere,
 * matching soaps by ID and table type.
 */
package com.taldero.diysoap.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.NewSoapActivity;
import com.taldero.diysoap.R;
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

import java.io.File;
import java.util.List;

public class SoapAdapter extends BaseAdapter {
	
	private Context mContext;
	private DIYSoapApplication mApp;
	private List<SoapInfo> mList;
	/**
	 * Stays -1 until shareSoapAt stores the row; ShareListener reads it later, so the share dialog
	 * must only be opened through shareSoapAt, and each new share overwrites it.
	 */
	private int mShareIndex = -1;
	
	/**
	 * Bound to the thread that constructs the adapter; the Facebook runnable is posted onto that
	 * thread's queue.
	 */
	private Handler 		mHandler = new Handler();
	
	public SoapAdapter(Context c, List<SoapInfo> list){
		this.mList = list;
		this.mContext = c;
		
		// DIYSoapApplication 의 인스턴스 가져오기
		Activity act = (Activity)this.mContext;
		this.mApp = (DIYSoapApplication)act.getApplication();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int pos, View cv, ViewGroup parent) {
		
		ViewHolder holder;
		if (cv == null) {
	        cv = LayoutInflater.from(mContext).inflate(R.layout.list_text_item, null);
			holder = new ViewHolder();

			holder.txt_name		= (TextView)cv.findViewById(R.id.txt_name);
			holder.txt_value	= (TextView)cv.findViewById(R.id.txt_value);
			holder.txt_comment	= (TextView)cv.findViewById(R.id.txt_comment);
			holder.img_popup	= (ImageView)cv.findViewById(R.id.img_popup);
		
			cv.setTag(holder);
	    }else{
	        holder = (ViewHolder)cv.getTag();
	    }
		
		// When pos is past the end of the list the view is returned without rebinding, keeping
		// whatever it showed before.
		if (pos < mList.size()){
			// Math.round turns a total such as 142.6 into 143 before it is placed between the font
			// tags.
			String value = mContext.getString(R.string.label_txt_3) 
			 		   + ": <font color=#0c9de8>" 
			 		   + Math.round(mList.get(pos).getTotalINS()) 
			 		   + "</font>  /  "
			 		   + mContext.getString(R.string.label_txt_4) 
			 		   + ": <font color=#0c9de8>" 
			 		   + Math.round(mList.get(pos).getTotalNaOH()) 
			 		   + "</font>";
			
			holder.txt_name.setText(mList.get(pos).getName());
			// Both branches set a color because a recycled view keeps the color of the row it last
			// showed; starred names use the same color as the highlighted numbers.
			if (mList.get(pos).getFavorite() == FavoritesFragment.ToggleStar.STARRED){
				holder.txt_name.setTextColor(Color.rgb(12, 157, 232));
			}else{
				holder.txt_name.setTextColor(Color.BLACK);
			}
			
			holder.txt_value.setText(Html.fromHtml(value));
			holder.txt_comment.setText(mList.get(pos).getFeature());
			
			// The row index is stored as the view id so the popup can find its item
			holder.img_popup.setId(pos);
			holder.img_popup.setOnClickListener(imgPopup); 
		}
		
		return cv;
	}
	
	private View.OnClickListener imgPopup = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int row_id = v.getId();
			
			// Ids 2 through 5 are the ones the switch below maps to edit, delete, star and share.
			final ActionItem itemEdit   = new ActionItem(2, 
													   	 mContext.getString(R.string.menu_2), 
													   	 mContext.getResources().getDrawable(R.drawable.ic_edit_default));
			final ActionItem itemDelete = new ActionItem(3, 
													   	 mContext.getString(R.string.menu_3), 
													   	 mContext.getResources().getDrawable(R.drawable.ic_delete_default));
			final ActionItem itemStarred = new ActionItem(4, 
													   	  mContext.getString(R.string.menu_5), 
													   	  mContext.getResources().getDrawable(R.drawable.ic_starred_default));
			
			final ActionItem itemShare = new ActionItem(5, 
														mContext.getString(R.string.menu_6), 
														mContext.getResources().getDrawable(R.drawable.ic_share_default));
			
			final QuickAction qAct = new QuickAction(mContext, QuickAction.HORIZONTAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);
			qAct.addActionItem(itemStarred);
			qAct.addActionItem(itemShare);

			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						switch(actionId){
							case 1:
								MakeToast.to(mContext, "Make a new soap");
								break;
							case 2:
								editSoapAt(row_id);
								break;
							case 3:
								deleteSoapAt(row_id);
								break;
							case 4:
								starSoapAt(row_id);
								break;
							case 5:
								// Sharing needs a network; when offline only a toast appears and
								// mShareIndex is left unchanged.
								if (NetworkUtil.isNetworkAvailable(mContext)){
									shareSoapAt(row_id);
								}else{
									MakeToast.to(mContext, mContext.getString(R.string.msg_89));
								}
								break;
						}
					}
			});
			qAct.show(v);
		}
	};
	
	private void editSoapAt(int row_id){
		
		// The result of copy(), not the list element, is what the application holds for the edit
		// screen.
		SoapInfo si = mList.get(row_id).copy();
		mApp.setSelectedSoap(si);
		
		Intent i = new Intent(mContext, NewSoapActivity.class);
		Bundle b = new Bundle();
		b.putInt(NewSoapActivity.SoapParams.MODE, NewSoapActivity.Mode.EDIT);
		b.putInt(NewSoapActivity.SoapParams.INDEX, row_id);
		i.putExtras(b);
		mContext.startActivity(i);
		((Activity)mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	private void deleteSoapAt(final int row_id){
		String msg = mContext.getString(R.string.msg_52).replace("%s", mList.get(row_id).getName());
		Dialog dlg = new MessageBoxDialog(mContext, 
										  R.style.Dialog, 
										  mContext.getString(R.string.title_23),
										  msg,
										  mContext.getResources().getStringArray(R.array.ButtonArray2),
									new MessageBoxDialog.OnDoubleOkButtonListener() {
											@Override
											public void emitClose() {
												// Any code other than the three below shows no
												// toast; the soap is removed from both lists
												// regardless.
												int code = mApp.getDataAdapter().deleteSoap(mList.get(row_id));
												switch (code){
													case ERRCODE.DATA_FAILED:
														MakeToast.to(mContext, mContext.getString(R.string.msg_66));
														break;
													case ERRCODE.DATA_DELETED:
														MakeToast.to(mContext, mContext.getString(R.string.msg_61));
														break;
													case ERRCODE.DATA_NOTFOUND:
														MakeToast.to(mContext, mContext.getString(R.string.msg_45));
														break;
												}
												
												// 즐겨찾기 리스트에서 삭제
												FavoritesFragment.deleteSoapOnList(mList.get(row_id));
												
												mList.remove(row_id);
												refresh();
											}
										  });
		dlg.show();
	}
	
	private void starSoapAt(int row_id){
		// si refers to the same object as the list element, so it already carries the new flag
		// when passed to FavoritesFragment below.
		SoapInfo si = mList.get(row_id);
		// STARRED becomes UNSTARRED; any other value becomes STARRED.
		int isFav = (mList.get(row_id).getFavorite() == FavoritesFragment.ToggleStar.STARRED) ? FavoritesFragment.ToggleStar.UNSTARRED : FavoritesFragment.ToggleStar.STARRED;
		mList.get(row_id).setFavorite(isFav);
		// The new flag is saved to the database before the favorites list is updated.
		mApp.getDataAdapter().updateFavoriteSoap(mList.get(row_id));
		if (mList.get(row_id).getFavorite() == FavoritesFragment.ToggleStar.UNSTARRED){
			// 즐겨찾기 삭제
			FavoritesFragment.deleteSoapOnList(si);
			MakeToast.to(mContext, mContext.getString(R.string.msg_59) + " " + si.getName());
		}else{
			// 즐겨찾기 추가
			FavoritesFragment.addSoapOnList(si);
			MakeToast.to(mContext, mContext.getString(R.string.msg_58) + " " + si.getName());
		}
		
		refresh();
	}
	
	private void shareSoapAt(int row_id){
		mShareIndex = row_id;
		
		// 공유 대화상자 띄우기
		String[] list = mContext.getResources().getStringArray(R.array.MenuArray1);
		Dialog dlg = new SelectDialog(mContext, 
				 					  R.style.Dialog, 
				 					  mContext.getString(R.string.menu_20),
				 					  list,
				 					  ShareListener);
		dlg.show();
	}
	
	private SelectDialog.OnListSelectedListener ShareListener = new SelectDialog.OnListSelectedListener() {
		@Override
		public void emitSelected(int item) {
			// Built before the branch but used only by the ACTION_SEND case.
			final Uri uri = Uri.parse("file://" + mList.get(mShareIndex).getImagePath());
			
			switch (item){
				case 0: // Share by Facebook
				{
						Dialog dlg = new MessageBoxDialog(mContext, 
								 R.style.Dialog, 
								 mContext.getString(R.string.title_29),
								 mContext.getString(R.string.msg_77),
								 mContext.getResources().getStringArray(R.array.ButtonArray3),
								new MessageBoxDialog.OnDoubleOkButtonListener() {
										@Override
										public void emitClose() {
												final LoadingDialog loadingDialog = 
														new LoadingDialog(mContext, 
																R.style.Dialog, 
																mContext.getString(R.string.title_30),
																"");
			
												loadingDialog.show();
												// Posting lets the loading dialog appear first; the
												// share work runs on a later pass of the handler's
												// queue.
												mHandler.post(new Runnable(){
													public void run(){
														String filePath = mList.get(mShareIndex).getImagePath();
														String msgForSoapSharing = mList.get(mShareIndex).getMessageForSoapSharing(mContext);
														// Three outcomes: a path to an existing file uploads
														// the photo with the message, a path to a missing
														// file closes the dialog and shows a toast, and a
														// null or empty path posts the message alone.
														if (filePath != null && filePath.equals("") == false){
															File file = new File(filePath);
															if (file.exists()){
																new FacebookUtil(mContext, 
																		new FacebookUtil.OnShareCompletedListener(){
																	@Override
																	public void completed() {
																		loadingDialog.dismiss();
																	}
																	@Override
																	public void cancel() {
																		loadingDialog.dismiss();
																	}
																	@Override
																	public void error() {
																		loadingDialog.dismiss();
																	}
																}).uploadPhoto(msgForSoapSharing, filePath);
															}else{
																loadingDialog.dismiss();
																MakeToast.to(mContext, mContext.getString(R.string.msg_63));
															}
														}else{
															new FacebookUtil(mContext, 
																	 		 new FacebookUtil.OnShareCompletedListener(){
																@Override
																public void completed() {
																	loadingDialog.dismiss();
																}
																@Override
																public void cancel() {
																	loadingDialog.dismiss();
																}
																@Override
																public void error() {
																	loadingDialog.dismiss();
																}
															}).postMessage(msgForSoapSharing);
														}
													}
												});
										}
								});
						dlg.show();
				}
				break;
			
				case 1: // Share by etc
				{
					// The stream extra is added only when an image path is present; otherwise the
					// subject, title and text are sent alone.
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_SUBJECT, mList.get(mShareIndex).getName());
					share.putExtra(Intent.EXTRA_TITLE,   mList.get(mShareIndex).getName());
					share.putExtra(Intent.EXTRA_TEXT,    mList.get(mShareIndex).getMessageForSoapSharing(mContext));
					if (mList.get(mShareIndex).getImagePath() != null && !mList.get(mShareIndex).getImagePath().equals(""))
						share.putExtra(Intent.EXTRA_STREAM,  uri);
					mContext.startActivity(share);
				}
				break;
			}
		}
	};

	// 추가
	public void addSoap(SoapInfo soap){
		// New soaps go on top, shifting every existing row down by one.
		mList.add(0, soap);
		notifyDataSetChanged();
	}
	
	// 에디트
	public void editSoap(int pos, SoapInfo soap){
		mList.set(pos, soap);
		notifyDataSetChanged();
	}

	// 에디트
	public void editSoap(SoapInfo soap){
		// A soap is identified by the ID and table type pair; only the first match is replaced,
		// and with no match the list is unchanged but still redrawn.
		for (int i = 0; i < mList.size(); i++){
			SoapInfo si = mList.get(i);
			if ((si.getID() == soap.getID()) && (si.getTableType() == soap.getTableType())){
				mList.set(i, soap);
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	
	// 삭제
	public void deleteSoap(int pos){
		mList.remove(pos);
		notifyDataSetChanged();
	}

	// 삭제
	public void deleteSoap(SoapInfo soap){
		// Removes only the first entry whose ID and table type both match.
		for (int i = 0; i < mList.size(); i++){
			SoapInfo si = mList.get(i);
			if ((si.getID() == soap.getID()) && (si.getTableType() == soap.getTableType())){
				mList.remove(i);
				break;
			}
		}

		notifyDataSetChanged();
	}

	// 즐겨찾기 - 지정
	public void starSoap(long id, int tabletype, int starred){
		// The toast appears only when a matching soap is found, and reports the flag just set.
		for (int i = 0; i < mList.size(); i++){
			SoapInfo si = mList.get(i);
			if ((si.getID() == id) && (si.getTableType() == tabletype)){
				mList.get(i).setFavorite(starred);
				MakeToast.to(mContext, ((mList.get(i).getFavorite() == FavoritesFragment.ToggleStar.STARRED) ? 
									   mContext.getString(R.string.msg_58) :
									   mContext.getString(R.string.msg_59)) + " " + mList.get(i).getName());
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	
	// 즐겨찾기 - 수정
	public void starSoap(SoapInfo soap){
		// No break here, so every entry with the same ID and table type takes the given soap's
		// flag.
		for (int i = 0; i < mList.size(); i++){
			SoapInfo si = mList.get(i);
			if ((si.getID() == soap.getID()) && (si.getTableType() == soap.getTableType())){
				mList.get(i).setFavorite(soap.getFavorite());
			}
		}

		notifyDataSetChanged();
	}

	// 즐겨찾기 - 고정 수행
	public void starSoap(int starred){
		// Sets every soap in the list to the given flag; entries already holding it are skipped.
		for (int i = 0; i < mList.size(); i++){
			SoapInfo si = mList.get(i);
			if (si.getFavorite() != starred){
				mList.get(i).setFavorite(starred);
			}
		}
		
		notifyDataSetChanged();
	}
	
	// 갱신
	public void refresh(){
		notifyDataSetChanged();
	}
	
	// 리스트 새로 설정하기
	public void newList(List<SoapInfo> list){
		// Does not notify, so refresh must follow before the list redraws.
		mList = list;
	}
	
	static class ViewHolder {
	    TextView txt_name;
	    TextView txt_value;
	    TextView txt_comment;
	    ImageView img_popup;
	}

}
