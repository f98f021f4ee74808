/*
 * Lists the oils from the application-wide oil list, and a tap records that oil as the
 * application's selected oil before opening the detail screen with the row position. The adapter
 * is held in a static field so other screens can add, edit, delete or replace rows through the
 * static methods without a reference to the fragment. That field is only set in onCreateView, so
 * the list methods work only after a view has been created.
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
import com.taldero.diysoap.OilInfoActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.items.OilAdapter;

import java.util.List;

public class OilFragment extends Fragment {

	public static final String OIL_KEY = "SELECTED_OIL";
	public static final String TABLE_KEY = "SELECTED_TABLE";
	public static final String OIL_POS = "SELECTED_OIL_POS";
	
	private DIYSoapApplication mApp;
	
	/**
	 * Static so the static list methods can reach it; it is replaced each time a view is created.
	 */
	private static OilAdapter mAdapter;
	
	public static Fragment newInstance() {
		OilFragment f = new OilFragment();
		return f;
	}
	
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	};
	
	// 油品被點選
	private AdapterView.OnItemClickListener mOilOnClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// pos indexes straight into the application's oil list, so the adapter rows must keep
			// the same order as that list.
			mApp.setSelectedOil(mApp.getOilList().get(pos));
			
			Intent i = new Intent(getActivity(), OilInfoActivity.class);
			Bundle b = new Bundle();
			// The tapped row's position goes to the detail screen under OIL_POS.
			b.putInt(OIL_POS, pos);
			i.putExtras(b);
			getActivity().startActivity(i);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		final View v = inflater.inflate(R.layout.main_content_2, container, false);
		ListView listOil = (ListView) v.findViewById(R.id.list_oil);
		
		listOil.setOnItemClickListener(mOilOnClick);
		
		// Set here, before the list can deliver any click that reads mApp.
		mApp = (DIYSoapApplication) getActivity().getApplication();
		mAdapter = new OilAdapter(getActivity(), mApp.getOilList());
		listOil.setAdapter(mAdapter);

		
		return v;
	}
	
	/**
	 * Unlike refreshList and setNewList, this and the next two methods don't check for null, so
	 * they need the adapter to exist.
	 */
	public static void addOilOnList(OilInfo oil) {
		mAdapter.addOil(oil);
	}
	
	public static void editOilOnList(int pos, OilInfo oil) {
		mAdapter.editOil(pos, oil);
	}
	
	public static void deleteOilOnList(int pos) {
		mAdapter.deleteOil(pos);
	}
	
	/**
	 * Does nothing when no view has been created yet.
	 */
	public static void refreshList() {
		if (mAdapter != null)
			mAdapter.refresh();
	}
	
	public static void setNewList(List<OilInfo> list) {
		if (mAdapter != null)
			mAdapter.newList(list);
	}
}
