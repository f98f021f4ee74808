/*
 * Backs a list of oils whose rows show the name, two values wrapped in colored font tags, and the
 * feature text, with a popup image on each row that opens an edit/delete quick-action menu. Edit
 * hands the chosen oil to the application object and starts NewOilActivity in edit mode with the
 * row index. Delete asks for confirmation, deletes through the application's data adapter, drops
 * the row, then reloads the favorite and soap lists on a background task and pushes them into
 * FavoritesFragment and SoapFragment. The list is shared by reference: the add, edit and delete
 * methods mutate it and notify, while newList only swaps it.
 */
package com.taldero.diysoap.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.NewOilActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.quickmenu.ActionItem;
import com.taldero.diysoap.quickmenu.QuickAction;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SoapFragment;

import java.util.List;

public class OilAdapter extends BaseAdapter {
	
	private Context mContext;
	private DIYSoapApplication mApp;
	/**
	 * Row positions handed to the popup menu are indices into this list, so the list must not be
	 * reordered between showing a menu and picking an action.
	 */
	private List<OilInfo> mList;
	
	/**
	 * Passed to each ActionItem and matched in the onItemClick switch, so the two ids must stay
	 * distinct.
	 */
	private static final int 	ID_EDIT   = 1;
	private static final int 	ID_DELETE = 2;
	
	public OilAdapter(Context c, List<OilInfo> list){
		this.mList = list;
		this.mContext = c;
		
		// The context must be an Activity whose application is a DIYSoapApplication, or these
		// casts throw ClassCastException.
		Activity act = (Activity)this.mContext;
		this.mApp = (DIYSoapApplication)act.getApplication();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the OilInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int pos, View cv, ViewGroup parent) {
		final int row_id = pos;
		
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder caches the lookups
		// in the tag, and every field is rebound below so a recycled row never shows stale data.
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

		holder.txt_name.setText(mList.get(pos).getName());
		
		// With values 150 and 0.136 this yields "label: 150  /  label: 0.136" with both numbers
		// colored once Html.fromHtml parses the tags.
		final String value = mContext.getString(R.string.label_txt_1) 
						   + ": <font color=#0c9de8>" 
						   + mList.get(pos).getInsValue() 
						   + "</font>  /  "
						   + mContext.getString(R.string.label_txt_2) 
						   + ": <font color=#0c9de8>" 
						   + mList.get(pos).getSapValue() 
						   + "</font>";
		holder.txt_value.setText(Html.fromHtml(value));
		holder.txt_comment.setText(mList.get(pos).getFeature());

		// The row index is stored as the view id so the popup can find its item
		holder.img_popup.setId(row_id);
		// One listener instance serves every row, which is why it must recover the row from the
		// clicked view.
		holder.img_popup.setOnClickListener(imgPopup); 
		
		return cv;
	}
	
	private View.OnClickListener imgPopup = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final ActionItem itemEdit = new ActionItem(ID_EDIT,   
													   mContext.getString(R.string.menu_2), 
													   mContext.getResources().getDrawable(R.drawable.ic_edit_default));
			final ActionItem itemDelete = new ActionItem(ID_DELETE, 
													   mContext.getString(R.string.menu_3), 
													   mContext.getResources().getDrawable(R.drawable.ic_delete_default));
			
			final QuickAction qAct = new QuickAction(mContext, QuickAction.HORIZONTAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);

			// Held as a final local so the action listener, which runs later, still targets the
			// tapped row.
			final int row_id = v.getId();
			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						// The popup closes on any pick; ids other than ID_EDIT and ID_DELETE do
						// nothing else.
						qAct.dismiss();
						switch(actionId){
							case ID_EDIT:
								editOilAt(row_id);
								break;
							case ID_DELETE:
								deleteOilAt(row_id);
								break;
						}
					}
			});
			qAct.show(v);
		}
	};

	private void editOilAt(int row_id){
		
		mApp.setSelectedOil(mList.get(row_id));

		Intent i = new Intent(mContext, NewOilActivity.class);
		Bundle b = new Bundle();
		b.putInt(NewOilActivity.OilParams.MODE, NewOilActivity.MODE_EDIT);
		// Only the mode and row index travel in the bundle; the oil itself goes through the
		// application object set above.
		b.putInt(NewOilActivity.OilParams.INDEX, row_id);
		i.putExtras(b);
		mContext.startActivity(i);
		((Activity)mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void deleteOilAt(final int row_id){
		// A literal replace, so every "%s" in the template becomes the oil's name.
		String msg = mContext.getString(R.string.msg_50).replace("%s", mList.get(row_id).getName());
		Dialog dlg = new MessageBoxDialog(mContext, 
										  R.style.Dialog, 
										  mContext.getString(R.string.msg_48),
										  msg,
										  mContext.getResources().getStringArray(R.array.ButtonArray2),
									new MessageBoxDialog.OnDoubleOkButtonListener() {
											@Override
											public void emitClose() {
												// This runs only when the dialog's confirm button
												// closes it. The item is read before mList.remove,
												// because removing first would shift row_id onto
												// the next row.
												int code = mApp.getDataAdapter().deleteOil(mList.get(row_id));
												// Any other code shows no toast; the row below is
												// removed whichever code came back.
												switch (code){
													case ERRCODE.DATA_FAILED:
														MakeToast.to(mContext, mContext.getString(R.string.msg_44));
														break;
													case ERRCODE.DATA_DELETED:
														MakeToast.to(mContext, mContext.getString(R.string.msg_43));
														break;
													case ERRCODE.DATA_NOTFOUND:
														MakeToast.to(mContext, mContext.getString(R.string.msg_45));
														break;
												}
												mList.remove(row_id);
												refresh();
												// A new task is built each time because an AsyncTask
												// instance can be executed only once.
												new RefreshSoapListTask().execute();
											}
										  });
		dlg.show();
	}
	
	public void addOil(OilInfo oil){
		// Inserting at index 0 puts the new oil on top and shifts every existing row down by one.
		mList.add(0, oil);
		notifyDataSetChanged();
	}
	
	public void editOil(int pos, OilInfo oil){
		// pos must lie in 0..size-1 or set throws IndexOutOfBoundsException.
		mList.set(pos, oil);
		notifyDataSetChanged();
	}
	
	public void deleteOil(int pos){
		mList.remove(pos);
		notifyDataSetChanged();
	}
	
	// 갱신
	public void refresh(){
		notifyDataSetChanged();
	}
	
	// 리스트 새로 설정하기
	public void newList(List<OilInfo> list){
		// Does not notify, so a call to refresh must follow before the list redraws.
		mList = list;
	}
	
	static class ViewHolder {
	    TextView txt_name;
	    TextView txt_value;
	    TextView txt_comment;
	    ImageView img_popup;
	}

	// ****** 즐겨찾기, 전체 리스트 갱신 (앱 초기화 실행) *************************
	
	private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean>{
		
		/**
		 * Built when the task is constructed, which here happens on the UI thread inside
		 * emitClose.
		 */
		private final Dialog dialog = new LoadingDialog(mContext, 
		  			  			  					   	R.style.Dialog, 
		  			  			  					   	mContext.getString(R.string.title_28), 
		  			  			  					   	"");
		
		@Override
		protected void onPreExecute() {
		    dialog.show();
		}
		
		@Override
		protected Boolean doInBackground(Void... args) {
			// Runs on a worker thread; the result is always true and onPostExecute does not read
			// it.
			mApp.initFavoriteList();
			mApp.initSoapList();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Each fragment gets its new list before its refreshList call, so the redraw shows the
			// reloaded data.
			FavoritesFragment.setNewList(mApp.getFavoriteList());
			SoapFragment.setNewList(mApp.getSoapList());
			FavoritesFragment.refreshList();
			SoapFragment.refreshList();
			dialog.dismiss();
		}
	}
}
