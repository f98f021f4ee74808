/*
 * Shows the application's favorite soaps in a ListView. A tap stores a copy of the tapped soap as
 * the application's selected soap and opens SoapInfoActivity with the tapped position. The adapter
 * is held statically, so other screens can add, edit, delete or replace entries through the static
 * methods, acting on the adapter of the most recently created view.
 */
package com.taldero.diysoap.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.SoapInfoActivity;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.items.FavoritesAdapter;

import java.util.List;

public class FavoritesFragment extends Fragment {
	public static final String SOAP_POS   = "SELECTED_SOAP_POS";
	public static final String TABLE_KEY = "SELECTED_TABLE";
	public static final String SOAP_KEY   = "SELECTED_SOAP";
	public static final String SAVE_STATE = "SAVE_STATE";

	public interface ToggleStar {
		int UNSTARRED = 0;
		int STARRED = 1;
	}

	private DIYSoapApplication mApp;
	/**
	 * Shared by every instance and replaced each time onCreateView runs. It is null until the
	 * first view is created.
	 */
	private static FavoritesAdapter mAdapter;

	private OnItemClickListener mSoapOnClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// mApp is set in onCreateView, which always runs before the list can deliver a tap.
			mApp.setSelectedSoap(mApp.getFavoriteList().get(pos).copy()); // A copy, not just a pointer

			Intent intent = new Intent(getActivity(), SoapInfoActivity.class);
			Bundle mBundle = new Bundle();
			// Only the index into the favorites list goes in the intent. The soap data reaches the
			// next activity through the application's selected soap.
			mBundle.putInt(SOAP_POS, pos);
			intent.putExtras(mBundle);

			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};

	public static Fragment newInstance() {
		FavoritesFragment f = new FavoritesFragment();
		return f;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_content_1, container, false);

		ListView listSoap = (ListView)v.findViewById(R.id.list_soap);
		listSoap.setOnItemClickListener(mSoapOnClick);

		mApp = (DIYSoapApplication)getActivity().getApplication();

		// Setup ListView
		mAdapter = new FavoritesAdapter(getActivity(), mApp.getFavoriteList());
		// The adapter wraps the same list that the click listener indexes, so adapter positions
		// and list positions line up.
		listSoap.setAdapter(mAdapter);

		return v;
	}

	/**
	 * This method and the edit and delete methods below have no null check, so they need
	 * onCreateView to have run first.
	 */
	public static void addSoapOnList(SoapInfo soap) {
		mAdapter.addSoap(soap);
	}

	public static void editSoapOnList(int pos, SoapInfo soap) {
		mAdapter.editSoap(pos, soap);
	}

	/**
	 * The overloads taking a SoapInfo hand the object, not an index, to the adapter, for callers
	 * that do not know the position.
	 */
	public static void editSoapOnList(SoapInfo soap) {
		mAdapter.editSoap(soap);
	}

	public static void deleteSoapOnList(int pos) {
		mAdapter.deleteSoap(pos);
	}

	public static void deleteSoapOnList(SoapInfo soap) {
		mAdapter.deleteSoap(soap);
	}

	public static void deleteAllSoapOnList() {
		mAdapter.deleteAllSoap();
	}

	public static void refreshList() {
		// Before any view exists, a refresh or a list swap is silently skipped.
		if (mAdapter != null) {
			mAdapter.refresh();
		}
	}

	public static void setNewList(List<SoapInfo> list) {
		if (mAdapter != null) {
			mAdapter.newList(list);
		}
	}
}
