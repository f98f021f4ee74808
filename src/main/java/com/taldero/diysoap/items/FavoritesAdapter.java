/*
 * Backs the favorites list view, drawing each soap's name, its rounded INS and NaOH totals as
 * colored HTML, its feature text and a popup icon. The row index rides on the icon's view id into
 * a quick-action menu whose choices edit, delete, unstar or share that soap. Edit puts a copy of
 * the soap into the application and opens NewSoapActivity. Delete and unstar change the database,
 * update SoapFragment's list and drop the row here. Sharing stores the index in mShareIndex, asks
 * for a target, then posts a Facebook photo or text upload while a loading dialog is shown.
 */
package com.taldero.diysoap.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.taldero.diysoap.views.SoapFragment;

import java.io.File;
import java.util.List;

public class FavoritesAdapter extends BaseAdapter
{
    /**
     * Action ids matched in the menu listener's switch.
     */
    private static final int ID_MAKE		= 1;
    private static final int ID_EDIT		= 2;
    private static final int ID_DELETE		= 3;
    private static final int ID_UNSTAR		= 4;
    private static final int ID_SHARE		= 5;
    
    /**
     * Read by the share runnable after two dialogs have closed; it holds the row most recently
     * passed to shareSoapAt.
     */
    private int mShareIndex	= 0;
    /**
     * Bound to the looper of the thread that constructs the adapter; the share upload is posted to
     * it.
     */
    private Handler mHandler = new Handler();
	
	private Context mContext;
	private DIYSoapApplication mApp;
	private List<SoapInfo> mList;
	
    public FavoritesAdapter(Context c, List<SoapInfo> list)
    {        
        mList = list;
        mContext = c;        
        Activity act = (Activity)mContext;
        mApp = (DIYSoapApplication) act.getApplication();
    }

    public int getCount()
    {
        return mList.size();
    }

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
    	
        if (cv == null)
        {
        	LayoutInflater li = LayoutInflater.from(mContext);
            cv = li.inflate(R.layout.list_text_item, null);
            
            holder = new ViewHolder();
            holder.txt_name		= (TextView)cv.findViewById(R.id.txt_name);
            holder.txt_value	= (TextView)cv.findViewById(R.id.txt_value);
            holder.txt_comment	= (TextView)cv.findViewById(R.id.txt_comment);
            holder.img_popup	= (ImageView)cv.findViewById(R.id.img_popup);
            cv.setTag(holder);        	
        }
        else
            holder = (ViewHolder)cv.getTag();
        
        // Rows are filled only for positions inside the list; for any other position the view is
        // returned as it was.
        if (pos < mList.size())
        {
        	// Totals are rounded to whole numbers for display: Math.round on a float gives an int
        	// with halves rounding up, so an INS of 152.6 shows as 153.
        	int ins		= Math.round(mList.get(pos).getTotalINS());        	
        	int naoh	= Math.round(mList.get(pos).getTotalNaOH());
                    	
	        // The HTML gives only the two numbers the blue font color, while the labels come from
	        // resources.
	        String value = mContext.getString(R.string.label_txt_3)
					     + ": <font color=#0c9de8>"
					     + ins
					     + "</font>  /  "
				         + mContext.getString(R.string.label_txt_4)
				         + ": <font color=#0c9de8>"
				         + naoh
				         + "</font>";
	        
	       holder.txt_name.setText(mList.get(pos).getName());
	       // The same blue as the numbers, #0c9de8 written as RGB components.
	       holder.txt_name.setTextColor(Color.rgb(12, 157, 232));
	       holder.txt_value.setText(Html.fromHtml(value));
	       holder.txt_comment.setText(mList.get(pos).getFeature());
	       // The row index becomes the icon's view id and is read back as row_id in the click
	       // listener.
	       holder.img_popup.setId(pos);
	       holder.img_popup.setOnClickListener(imgPopup);
        }
        return cv;
    }
    
    private View.OnClickListener imgPopup = new View.OnClickListener()
    {
		public void onClick(View v)
		{
			// Read before the menu is built, because the pos argument of onItemClick is the menu
			// item's position, not the row.
			final int row_id = v.getId();
				
			ActionItem itemEdit	= new ActionItem(ID_EDIT, mContext.getString(R.string.menu_2),
														mContext.getResources().getDrawable(R.drawable.ic_edit_default));
			
			ActionItem itemDelete	= new ActionItem(ID_DELETE, mContext.getString(R.string.menu_3),
															mContext.getResources().getDrawable(R.drawable.ic_delete_default));
			
			ActionItem itemStarred	= new ActionItem(ID_UNSTAR, mContext.getString(R.string.menu_5),
															mContext.getResources().getDrawable(R.drawable.ic_starred_default));
			
			ActionItem itemShare	= new ActionItem(ID_SHARE, mContext.getString(R.string.menu_6),
															mContext.getResources().getDrawable(R.drawable.ic_share_default));
			
			final QuickAction qAct	= new QuickAction(mContext, QuickAction.HORIZONTAL);
			qAct.addActionItem(itemEdit);
			qAct.addActionItem(itemDelete);
			qAct.addActionItem(itemStarred);
			qAct.addActionItem(itemShare);
			qAct.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
			{
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId)
				{
					switch (actionId)
					{
					// make soap using favorite
					case ID_MAKE:
						MakeToast.to(mContext, "Make a new soap");						
						break;

					case ID_EDIT:
						editSoapAt(row_id);
						break;
						
					case ID_DELETE:
						deleteSoapAt(row_id);
						break;
	
					case ID_UNSTAR:
						unstarSoapAt(row_id);
						break;
						
					case ID_SHARE:
						qAct.dismiss();
						// Connectivity is checked before the share chooser opens; with no network
						// only a toast is shown.
						if (NetworkUtil.isNetworkAvailable(mContext))
							shareSoapAt(row_id);
						else
							MakeToast.to(mContext, mContext.getString(R.string.msg_89));
						break;
					}
				}
			});
			
			qAct.show(v);
		}
	};
    
    private void editSoapAt(int row_id)
    {    	
    	// The application gets a copy() of the soap rather than the row object; the EDIT mode and
    	// the row index travel in the extras.
    	mApp.setSelectedSoap(mList.get(row_id).copy());			
		Intent i			= new Intent(mContext, NewSoapActivity.class);
		Bundle b			= new Bundle();
		b.putInt(NewSoapActivity.SoapParams.MODE, NewSoapActivity.Mode.EDIT);
		b.putInt(NewSoapActivity.SoapParams.INDEX, row_id);
		i.putExtras(b);		
		mContext.startActivity(i);
		((Activity) mContext).overridePendingTransition(android.R.anim.fade_in,
														android.R.anim.fade_out);
    }
    
    private void deleteSoapAt(final int row_id)
    {
    	// Every %s in the template is replaced with the soap's name.
    	String msg = mContext.getString(R.string.msg_52).replace("%s", mList.get(row_id).getName());
		
		Dialog dlg = new MessageBoxDialog(mContext, R.style.Dialog,
												mContext.getString(R.string.title_23),
												msg,
												mContext.getResources().getStringArray(R.array.ButtonArray2),
												new MessageBoxDialog.OnDoubleOkButtonListener()
		{
			public void emitClose()
			{
				// Runs only on confirm; the returned code chooses which toast is shown, and any
				// other code shows none.
				int code = mApp.getDataAdapter().deleteSoap(mList.get(row_id));
				switch (code)
				{
				case ERRCODE.DATA_FAILED:
					MakeToast.to(mContext, mContext.getString(R.string.msg_44));
					break;
					
				case ERRCODE.DATA_DELETED:
					MakeToast.to(mContext, mContext.getString(R.string.msg_61));
					break;
					
				case ERRCODE.DATA_NOTFOUND:
					MakeToast.to(mContext, mContext.getString(R.string.msg_45));						
					break;															
				}
				
				// Also remove it from the soap list
				SoapFragment.deleteSoapOnList(mList.get(row_id));
				// Removed only after SoapFragment is told, because mList.get(row_id) must still
				// return this soap at that point.
				mList.remove(row_id);
				refresh();
			}
		});
		dlg.show();
    }
    
    private void unstarSoapAt(int row_id)
    {    	
    	// si is the same object as the list row, so the flag set below is visible through either
    	// reference.
    	SoapInfo si = mList.get(row_id);
    	
    	// The flag toggles: 1 becomes 0, and any other value becomes 1. It is then saved. The Soaps
    	// list follows after, since a soap starred there is the same object as this row.
    	int fav		= (si.getFavorite() == FavoritesFragment.ToggleStar.STARRED) ? FavoritesFragment.ToggleStar.UNSTARRED : FavoritesFragment.ToggleStar.STARRED;
		mList.get(row_id).setFavorite(fav);
		mApp.getDataAdapter().updateFavoriteSoap(mList.get(row_id));
    	SoapFragment.starSoapOnList(si.getID(), si.getTableType(), FavoritesFragment.ToggleStar.UNSTARRED);
		
		// The toast shows the resource message, a space, then the soap's name.
		MakeToast.to(mContext, mContext.getString(R.string.msg_59) + " " + si.getName());
		
		// Removal comes last because si and the list row are still read above.
		mList.remove(row_id);		
		refresh();
    }
    
    private void shareSoapAt(int row_id)
    {
    	// Remembered for the share listener
    	mShareIndex = row_id;
    	
    	String[] list	= mContext.getResources().getStringArray(R.array.MenuArray1);
    	// The choice arrives in ShareListener.emitSelected as an index into MenuArray1.
    	Dialog dlg		= new SelectDialog(mContext, R.style.Dialog,
											mContext.getString(R.string.menu_20),
											list,
											ShareListener);
    	dlg.show();
    }
    
    private SelectDialog.OnListSelectedListener ShareListener = new SelectDialog.OnListSelectedListener()
	{		
		// item is the index picked in the select dialog: 0 leads to the Facebook share
		// confirmation, 1 shows only a toast, and any other value does nothing.
		public void emitSelected(int item)
		{			
			switch (item)
			{
			case 0:
				Dialog dlg = new MessageBoxDialog(mContext, R.style.Dialog,
													mContext.getString(R.string.title_29),
													mContext.getString(R.string.msg_77),
													mContext.getResources().getStringArray(R.array.ButtonArray3),
													new MessageBoxDialog.OnDoubleOkButtonListener()
				{													
					public void emitClose()
					{				
						// Every path that follows dismisses this dialog: each share callback, and
						// the missing-file branch.
						final LoadingDialog loadingDialog = new LoadingDialog(mContext,
																				R.style.Dialog,
																				mContext.getString(R.string.title_30),
																				"");
						loadingDialog.show();
						
						// Posting runs the upload on a later turn of the handler's looper, after
						// the loading dialog has been shown.
						mHandler.post(new Runnable()
	  					{
	  						public void run()
	  						{
	  							// mShareIndex is read at run time rather than captured, so the
	  							// soap used is the row most recently passed to shareSoapAt.
	  							String imagePath	= mList.get(mShareIndex).getImagePath();
	  							String message		= mList.get(mShareIndex).getMessageForSoapSharing(mContext);
	  							
	  							// A null or empty path goes to the text-only branch, but a set
	  							// path whose file no longer exists shows an error toast and posts
	  							// nothing.
	  							if (imagePath != null && !imagePath.equals(""))
	  							{
	  								File file = new File(imagePath);
	  								if (file.exists())
	  								{
	  									// completed, cancel and error each only close the loading
	  									// dialog; no result toast is shown.
	  									new FacebookUtil(mContext, new FacebookUtil.OnShareCompletedListener()
	  									{												
	  										public void completed()
	  										{
	  											loadingDialog.dismiss();
	  										}
	  										
	  										public void cancel()
	  										{
	  											loadingDialog.dismiss();
	  										}
	  										
	  										public void error()
	  										{
	  											loadingDialog.dismiss();
	  										}
	  									}).uploadPhoto(message, imagePath);
	  								}
	  								else
	  								{
	  									loadingDialog.dismiss();
	  									MakeToast.to(mContext, mContext.getString(R.string.msg_63));
	  								}
	  							}
	  							// 이미지가 없을 경우 텍스트만 업로드
	  							else
	  								new FacebookUtil(mContext, new FacebookUtil.OnShareCompletedListener()
	  								{												
	  									public void completed()
	  									{
	  										loadingDialog.dismiss();
	  									}
	  										
	  									public void cancel()
	  									{
	  										loadingDialog.dismiss();
	  									}
	  										
	  									public void error()
	  									{
	  										loadingDialog.dismiss();
	  									}
	  								}).postMessage(message);
	  						}
	  					});
					}
				});
				dlg.show();
				break;
				
			case 1:
				MakeToast.to(mContext, "Mail");
				break;
			}			
		}
	};
	
    public void addSoap(SoapInfo soap)
    {
    	mList.add(0, soap);
		notifyDataSetChanged();
    }
    
    public void editSoap(int pos, SoapInfo soap)
    {
    	mList.set(pos, soap);		
		notifyDataSetChanged();
    }
    
    /**
     * Replaces the first row whose ID and table type both match; with no match the list is
     * unchanged, but the view is still notified.
     */
    public void editSoap(SoapInfo soap)
    {
    	for (int i = 0; i < mList.size(); i++)
    	{
    		SoapInfo si = mList.get(i);
    		if (si.getID() == soap.getID() && si.getTableType() == soap.getTableType())
    		{
    			mList.set(i, soap);
    			break;
    		}
    	}
    	notifyDataSetChanged();
    }
    
    public void deleteSoap(int pos)
    {
    	mList.remove(pos);
		notifyDataSetChanged();
    }
    
    /**
     * Uses the same match as editSoap(SoapInfo): ID and table type must both be equal, and only
     * the first match is removed.
     */
    public void deleteSoap(SoapInfo soap)
    {
    	for (int i = 0; i < mList.size(); i++)
    	{
    		SoapInfo si = mList.get(i);
    		if (si.getID() == soap.getID() && si.getTableType() == soap.getTableType())
    		{
    			mList.remove(i);
    			break;
    		}
    	}
    	notifyDataSetChanged();
    }
    
    /**
     * Empties the caller's list in place, since mList is that same list.
     */
    public void deleteAllSoap()
    {
    	mList.clear();
    	notifyDataSetChanged();
    }
    
    public void refresh()
    {
    	notifyDataSetChanged();
    }
    
    /**
     * Swaps the backing list without notifying the view; refresh must follow for it to redraw.
     */
    public void newList(List<SoapInfo> list)
    {
    	mList = list;
    }
    
    /**
     * Caches a row's child views in its tag; img_popup also carries the row index as its view id.
     */
    static class ViewHolder
    {
    	TextView txt_name;
        TextView txt_value;
        TextView txt_comment;
        ImageView img_popup;
    }
}
