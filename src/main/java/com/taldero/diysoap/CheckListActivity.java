/*
 * Loads every oil row or every additive row from the application's data adapter, checks those
 * whose "id,tableType" pair appears in the incoming ID string, and lists them through
 * CheckItemAdapter. The adapter gets the same row objects that mList holds, so the flags read back
 * on confirm are the ones the list shows. Tapping the right image joins the checked pairs back
 * into a string, returns it as RESULT_OK and closes with a fade.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldero.diysoap.db.CheckItemInfo;
import com.taldero.diysoap.items.CheckItemAdapter;
import com.taldero.diysoap.views.NewSoapFragment2.CheckItem;

import java.util.Arrays;
import java.util.List;

/**
 * Lets the user check the oils (GET_KEY OIL) or additives (ADD) of a recipe. GET_ID brings the
 * current selection and returns the checked one, both as "id,tableType$...", "" for none.
 */
public class CheckListActivity extends Activity {

	private List<CheckItemInfo> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list);

		DIYSoapApplication app = (DIYSoapApplication)getApplication();
		Bundle b = getIntent().getExtras();
		boolean oil = b.getInt(CheckItem.KEY) == CheckItem.OIL;
		mList = oil ? app.getDataAdapter().selectAllOilWithCheckItem()
				: app.getDataAdapter().selectAllAdditivesWithCheckItem();

		// split takes a regex, so "$" must be escaped. For example, "3,0$5,1" gives ["3,0","5,1"],
		// and an empty string gives [""], which matches no row.
		List<String> selected = Arrays.asList(b.getString(CheckItem.ID).split("\\$"));
		for (CheckItemInfo item : mList) {
			// Both id and table type must match, because a built-in row and a user row can share
			// an id.
			item.setChecked(selected.contains(item.getID() + "," + item.getTableType()));
		}

		((TextView)findViewById(R.id.txt_title)).setText(oil ? R.string.label_txt_9 : R.string.label_txt_13);
		((ListView)findViewById(R.id.list_check)).setAdapter(new CheckItemAdapter(this, mList));
		findViewById(R.id.img_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The separator goes in only from the second checked row on, so two checked rows
				// give "3,0$5,1" and none gives "".
				String ids = "";
				for (CheckItemInfo item : mList) {
					if (item.isChecked())
						ids += (ids.length() > 0 ? "$" : "") + item.getID() + "," + item.getTableType();
				}
				setResult(RESULT_OK, new Intent().putExtra(CheckItem.ID, ids));
				finish();
				// Called after finish so the fade applies to this screen closing.
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same fade as the confirm path, so both ways out look alike.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
