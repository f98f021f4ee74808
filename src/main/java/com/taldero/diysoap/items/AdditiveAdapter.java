/*
 * Backs a list view of additives, showing each additive's name, feature and comment, with a popup
 * icon on each row that opens an edit/delete quick-action menu. A row's list index travels from
 * getView to the click listener as the popup icon's view id, and from there to the edit or delete
 * path. Editing hands the selected additive to the application object and starts
 * NewAdditiveActivity with the index. Deleting asks for confirmation, removes the additive from
 * the database and this list, then rebuilds the favorite and soap lists in a background task. The
 * Context passed in must be an Activity whose application is a DIYSoapApplication.
 */
package com.taldero.diysoap.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.NewAdditiveActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.quickmenu.ActionItem;
import com.taldero.diysoap.quickmenu.QuickAction;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.views.FavoritesFragment;
import com.taldero.diysoap.views.LoadingDialog;
import com.taldero.diysoap.views.MessageBoxDialog;
import com.taldero.diysoap.views.SoapFragment;

import java.util.List;

public class AdditiveAdapter extends BaseAdapter
{
    /**
     * Action ids matched by the menu listener's switch, so each must differ from the other within
     * this menu.
     */
    private static final int ID_EDIT		= 1;
    private static final int ID_DELETE		= 2;
	
	private Context mContext;
	private DIYSoapApplication mApp;
	/**
	 * Held by reference and changed in place by the add, edit and delete methods, so the caller's
	 * list changes with them.
	 */
	private List<AdditiveInfo> mList;
	
    public AdditiveAdapter(Context c, List<AdditiveInfo> list)
    {        
        mList = list;
        mContext = c;        
        // The cast throws ClassCastException for a non-Activity Context; the Activity is also
        // needed later for overridePendingTransition.
        Activity act = (Activity)mContext;
        mApp = (DIYSoapApplication) act.getApplication();
    }

    public int getCount()
    {
        return mList.size();
    }

    /**
     * Returns the index itself, not the AdditiveInfo; the item has to be looked up in the list.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(final int pos, View cv, ViewGroup parent)
    {
    	ViewHolder holder;
    	
        // Child views are looked up only when a row is first inflated; a recycled row gets them
        // back from its tag, so findViewById is not repeated on every bind.
        if (cv == null)
        {
        	LayoutInflater li = LayoutInflater.from(mContext);
            cv = li.inflate(R.layout.list_text_item, null);
            
            holder = new ViewHolder();
            holder.txt_name			= (TextView)cv.findViewById(R.id.txt_name);
            holder.txt_value		= (TextView)cv.findViewById(R.id.txt_value);
            holder.txt_comment		= (TextView)cv.findViewById(R.id.txt_comment);
            holder.img_popup		= (ImageView)cv.findViewById(R.id.img_popup);
            cv.setTag(holder);        	
        }
        else
            holder = (ViewHolder)cv.getTag();
        
        holder.txt_name.setText(mList.get(pos).getName());
        holder.txt_value.setText(mList.get(pos).getFeature());
        holder.txt_comment.setText(mList.get(pos).getComment());
        // The row index is stored as the icon's view id so the single shared listener can tell
        // which row was tapped; for example, the third row's icon gets id 2.
        holder.img_popup.setId(pos);
        holder.img_popup.setOnClickListener(imgPopup);
        
        return cv;
    }
    
    /**
     * One listener instance serves every row's icon and builds a fresh QuickAction on each tap, so
     * no menu state carries over between taps.
     */
    private View.OnClickListener imgPopup = new View.OnClickListener()
    {
		public void onClick(View v)
		{
			ActionItem itemEdit	= new ActionItem(ID_EDIT, mContext.getString(R.string.menu_2),
											mContext.getResources().getDrawable(R.drawable.ic_edit_default));
			ActionItem itemDelete	= new ActionItem(ID_DELETE, mContext.getString(R.string.menu_3),
											mContext.getResources().getDrawable(R.drawable.ic_delete_default));
			
			final QuickAction qAct	= new QuickAction(mContext, QuickAction.HORIZONTAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);

			// Captured here because the pos passed to onItemClick is the menu item's position, not
			// the list row.
			final int row_id = v.getId();
			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
			{
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId)
				{
					// Dismissed before acting, so the menu is gone before the edit screen or the
					// confirmation dialog appears.
					qAct.dismiss();
					
					switch (actionId)
					{
					case ID_EDIT:
						editAdditiveAt(row_id);
						break;

					case ID_DELETE:
						deleteAdditiveAt(row_id);
						break;
					}
				}
			});
			
			qAct.show(v);
		}
	};
    
    private void editAdditiveAt(int row_id)
    {
    	// The application carries the AdditiveInfo itself, while the extras carry only the edit
    	// mode and the row index.
    	mApp.setSelectedAdditive(mList.get(row_id));
    	Intent i			= new Intent(mContext, NewAdditiveActivity.class);
		Bundle b			= new Bundle();		
		b.putInt(NewAdditiveActivity.AdditiveParams.MODE, NewAdditiveActivity.MODE_EDIT);
		b.putInt(NewAdditiveActivity.AdditiveParams.INDEX, row_id);
		i.putExtras(b);
		mContext.startActivity(i);
		((Activity)mContext).overridePendingTransition(android.R.anim.fade_in,
														android.R.anim.fade_out);
    }
    
    private void deleteAdditiveAt(final int row_id)
    {
    	// Every %s in the resource template is replaced with the additive's name.
    	String msg = mContext.getString(R.string.msg_51).replace("%s", mList.get(row_id).getName());
		
		Dialog dlg = new MessageBoxDialog(mContext, R.style.Dialog,
												mContext.getString(R.string.msg_49),
												msg,
												mContext.getResources().getStringArray(R.array.ButtonArray2),
												new MessageBoxDialog.OnDoubleOkButtonListener()
		{
			public void emitClose()
			{
				// Runs only when the dialog's confirm button fires; the returned code chooses
				// which toast is shown, and any other code shows none.
				int code = mApp.getDataAdapter().deleteAdditive(mList.get(row_id));
				switch (code)
				{
				case ERRCODE.DATA_FAILED:
					MakeToast.to(mContext, mContext.getString(R.string.msg_47));
					break;
					
				case ERRCODE.DATA_DELETED:
					MakeToast.to(mContext, mContext.getString(R.string.msg_46));
					break;
					
				case ERRCODE.DATA_NOTFOUND:
					MakeToast.to(mContext, mContext.getString(R.string.msg_45));						
					break;															
				}
			
				// The row is removed from this list after the toast whatever code came back, then
				// this view redraws and the task rebuilds the favorite and soap lists.
				mList.remove(row_id);
				refresh();
				new RefreshSoapListTask().execute();
			}
		});
		dlg.show();
    }
    
    /**
     * Inserts at index 0 so the new additive shows first; every existing row's index shifts up by
     * one.
     */
    public void addAdditive(AdditiveInfo add)
    {
    	mList.add(0, add);
		notifyDataSetChanged();
    }
    
    /**
     * pos must be a valid index, or List.set throws IndexOutOfBoundsException.
     */
    public void editAdditive(int pos, AdditiveInfo add)
    {
    	mList.set(pos, add);		
		notifyDataSetChanged();
    }
    
    public void deleteAdditive(int pos)
    {
    	mList.remove(pos);
		notifyDataSetChanged();
    }
    
    public void refresh()
    {
    	notifyDataSetChanged();
    }
    
    /**
     * Swaps the backing list without notifying the view; call refresh afterwards for it to redraw.
     */
    public void newList(List<AdditiveInfo> list)
    {
    	mList = list;
    }
    
    // Reloads the favorite and soap lists and refreshes both fragments
    private class RefreshSoapListTask extends AsyncTask<Void, Void, Boolean>
    {
    	/**
    	 * Built when the task object is created, so the loading dialog exists before onPreExecute
    	 * shows it.
    	 */
    	private final Dialog dialog = new LoadingDialog(mContext, R.style.Dialog, mContext.getString(R.string.title_28), "");
    	
    	@Override
    	protected void onPreExecute()
    	{
    		dialog.show();
    	}

    	@Override
    	protected Boolean doInBackground(Void... args)
    	{
			// Runs off the UI thread; both lists are rebuilt in the application before
			// onPostExecute reads them, and the result is always true.
			mApp.initFavoriteList();
			mApp.initSoapList();
    		return true;
    	}

    	@Override
    	protected void onPostExecute(final Boolean success)
    	{

        	// Back on the UI thread: each fragment gets its new list before being told to redraw,
        	// and the loading dialog closes last.
        	FavoritesFragment.setNewList(mApp.getFavoriteList());
        	SoapFragment.setNewList(mApp.getSoapList());
        	
        	FavoritesFragment.refreshList();
        	SoapFragment.refreshList();
			dialog.dismiss();
    	}
    }
    
    static class ViewHolder
    {
    	TextView txt_name;
        TextView txt_value;
        TextView txt_comment;
        ImageView img_popup;
    }
}
