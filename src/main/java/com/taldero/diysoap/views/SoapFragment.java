/*
 * Shows the application's soap list in a ListView and opens a detail screen when a row is tapped.
 * onCreateView builds a SoapAdapter over the list held by DIYSoapApplication and stores it in a
 * static field. That lets the static add, edit, delete, star and refresh methods change the
 * visible list without a reference to the fragment. A tap stores a copy of the chosen soap in the
 * application as the selected soap, then starts SoapInfoActivity with the row position in the
 * intent extras.
 */
package com.taldero.diysoap.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.SoapInfoActivity;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.items.SoapAdapter;

import java.util.List;

public class SoapFragment extends Fragment {
	
	public static final String SOAP_POS = "SELECTED_SOAP_POS";
	public static final String SOAP_KEY = "SELECTED_SOAP";
	public static final String TABLE_KEY = "SELECTED_TABLE";
	/**
	 * Static, and replaced on each onCreateView, so every static helper below acts on the adapter
	 * of the most recently created view. Only refreshList and setNewList check it for null; the
	 * other helpers need onCreateView to have run first.
	 */
	private static SoapAdapter mAdapter;
	private DIYSoapApplication mApp;
	
	public static Fragment newInstance() {   
    	SoapFragment f = new SoapFragment();
   	    return f;	
	}
        
    @Override    
    public void onSaveInstanceState(Bundle outState) {    
       
    	super.onSaveInstanceState(outState);    
    }    

    @Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    
                                   Bundle savedInstanceState) {

    	View v = inflater.inflate(R.layout.main_content_1, container, false);
    	
    	ListView listSoap = (ListView)v.findViewById(R.id.list_soap);
        
    	listSoap.setOnItemClickListener(mSoapOnClick);
    	
    	mApp = (DIYSoapApplication) getActivity().getApplication();

    	mAdapter = new SoapAdapter(getActivity(), mApp.getSoapList());
    	listSoap.setAdapter(mAdapter);
    	
    	return v;
    }
    
    public static void addSoapOnList(SoapInfo soap) {
    	mAdapter.addSoap(soap);
    }
    
    public static void editSoapOnList(int pos, SoapInfo soap) {
    	mAdapter.editSoap(pos, soap);
    }
    
    public static void editSoapOnList(SoapInfo soap) {
    	mAdapter.editSoap(soap);
    }
    
    public static void deleteSoapOnList(int pos) {
    	mAdapter.deleteSoap(pos);
    }
    
    public static void deleteSoapOnList(SoapInfo soap) {
    	mAdapter.deleteSoap(soap);
    }
    
    public static void starSoapOnList(long id, int tabletype, int starred) {
    	mAdapter.starSoap(id, tabletype, starred);
    }
    
    public static void starSoapOnList(SoapInfo soap) {
    	mAdapter.starSoap(soap);
    }
    
    public static void starSoapOnList(int starred) {
    	mAdapter.starSoap(starred);
    }
    
    public static void refreshList() {
    	
    	if (mAdapter != null)
    		mAdapter.refresh();
    }
    
    public static void setNewList(List<SoapInfo> list) {
    	
    	if (mAdapter != null)
    		mAdapter.newList(list);
    }
    
    private AdapterView.OnItemClickListener mSoapOnClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
				long arg3) {
			
			// Stores the result of copy() rather than the list entry itself. The pos reported by
			// the ListView indexes mApp.getSoapList() directly.
			mApp.setSelectedSoap(mApp.getSoapList().get(pos).copy());
			
			Intent i = new Intent(getActivity(), SoapInfoActivity.class);
			Bundle b = new Bundle();
			// Only the position goes into the extras; the soap itself reaches the next screen as
			// the application's selected soap.
			b.putInt(SOAP_POS, pos);
			i.putExtras(b);
			
			getActivity().startActivity(i);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
    }; 

}
