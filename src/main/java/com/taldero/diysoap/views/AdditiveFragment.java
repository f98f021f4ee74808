/*
 * Shows the application's additive list in a ListView. A tap stores the tapped additive as the
 * application's selection and opens AdditiveInfoActivity with the tapped position. The adapter
 * sits in a static field that onCreateView sets, so the static list methods act on the adapter of
 * the most recently created view.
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

import com.taldero.diysoap.AdditiveInfoActivity;
import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.items.AdditiveAdapter;

import java.util.List;

public class AdditiveFragment extends Fragment {
	public static final String TABLE_KEY = "SELECTED_TABLE";
	public static final String ADD_KEY   = "SELECTED_ADD";
	public static final String ADD_POS   = "SELECTED_ADD_POS";

	private DIYSoapApplication mApp;
	/**
	 * Static so the static methods below can reach it without an instance. Each onCreateView
	 * replaces it, and it is null until the first view is created.
	 */
	private static AdditiveAdapter mAdapter;

	private OnItemClickListener mAddOnClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// mApp is assigned in onCreateView, which runs before the list exists and so before
			// any tap can arrive here.
			mApp.setSelectedAdditive(mApp.getAdditiveList().get(pos)); // Just a pointer

			Intent intent = new Intent(getActivity(), AdditiveInfoActivity.class);
			Bundle mBundle = new Bundle();
			// The intent carries only the index into the application's additive list. The object
			// itself travels through the application's selected additive.
			mBundle.putInt(ADD_POS, pos);
			intent.putExtras(mBundle);

			getActivity().startActivity(intent);
			// Replaces the default activity transition with a fade out of this screen and a fade
			// in of the next.
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};

	public static Fragment newInstance() {
		AdditiveFragment f = new AdditiveFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_content_3, container, false);

		ListView listAdditives = (ListView)v.findViewById(R.id.list_additives);
		listAdditives.setOnItemClickListener(mAddOnClick);

		mApp = (DIYSoapApplication)getActivity().getApplication();

		// Setup ListView
		mAdapter = new AdditiveAdapter(getActivity(), mApp.getAdditiveList());
		// The adapter wraps the same list object that the click listener indexes, so tapped
		// positions match the application's entries.
		listAdditives.setAdapter(mAdapter);

		return v;
	}

	/**
	 * The add, edit and delete methods have no null check, so they must only be called after
	 * onCreateView has created the adapter.
	 */
	public static void addAdditiveOnList(AdditiveInfo add) {
		mAdapter.addAdditive(add);
	}

	public static void editAdditiveOnList(int pos, AdditiveInfo add) {
		mAdapter.editAdditive(pos, add);
	}

	public static void deleteAdditiveOnList(int pos) {
		mAdapter.deleteAdditive(pos);
	}

	public static void refreshList() {
		// Before any view exists, refreshing or replacing the list does nothing.
		if (mAdapter != null) {
			mAdapter.refresh();
		}
	}

	public static void setNewList(List<AdditiveInfo> list) {
		if (mAdapter != null) {
			mAdapter.newList(list);
		}
	}
}
