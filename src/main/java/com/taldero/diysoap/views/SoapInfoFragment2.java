/*
 * Shows the calculated recipe of the application's selected soap: totals for soap, oil, additives,
 * INS, NaOH and water, then one table row per oil and per additive. onCreateView fills the totals
 * and checks them and each ingredient against a set of rules. It marks any failing row with a pink
 * background and a click listener that toasts the reason. If any rule failed, one summary toast
 * appears after all rows are built. Column widths come from the screen width; the dynamic rows get
 * them on creation, and the static header cells get them later in a posted Runnable.
 */
package com.taldero.diysoap.views;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.AdditiveCalc;
import com.taldero.diysoap.db.OilCalc;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.ScreenUtil;

import java.util.List;

public class SoapInfoFragment2 extends Fragment {
	
	private Handler mHandler;
	private SoapInfo mSoapInfo;
	private DisplayMetrics mDisplay;
	
	public static Fragment newInstance() {   
    	SoapInfoFragment2 f = new SoapInfoFragment2();
   	    return f;	
	}
        
    @Override    
    public void onSaveInstanceState(Bundle outState) {    
       
    	super.onSaveInstanceState(outState);    
    }    

    @Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    
                                   Bundle savedInstanceState) {

    	DIYSoapApplication app = (DIYSoapApplication) getActivity().getApplication();
    	mSoapInfo = app.getSelectedSoap();
    	
    	final View v = inflater.inflate(R.layout.soap_content_3, container, false);

    	// Set by any failed check below, on a total or on a disabled ingredient, and read once at
    	// the end to decide on the summary toast.
    	boolean showWarning = false;
    	
    	TextView txtTotalSoap = (TextView)v.findViewById(R.id.txt_total_soap);
    	TextView txtTotalOil = (TextView)v.findViewById(R.id.txt_total_oil);
    	TextView txtTotalAdd = (TextView)v.findViewById(R.id.txt_total_additive);
    	TextView txtTotalINS = (TextView)v.findViewById(R.id.txt_total_ins);
    	TextView txtTotalNaOH = (TextView)v.findViewById(R.id.txt_total_naoh);
    	TextView txtTotalWater = (TextView)v.findViewById(R.id.txt_total_water);
    	TextView txtAddWater = (TextView)v.findViewById(R.id.txt_add_water);
    	
    	TableLayout tableOil = (TableLayout)v.findViewById(R.id.table_oil_content);
    	TableLayout tableAdd = (TableLayout)v.findViewById(R.id.table_add_content);
    	
    	TableRow rowSoapWeight = (TableRow)v.findViewById(R.id.row_soap_weight);
    	TableRow rowTotalOil = (TableRow)v.findViewById(R.id.row_total_oil);
    	TableRow rowTotalAdd = (TableRow)v.findViewById(R.id.row_total_add);
    	TableRow rowTotalIns = (TableRow)v.findViewById(R.id.row_total_ins);
    	TableRow rowTotalNaOH = (TableRow)v.findViewById(R.id.row_total_naoh);
    	TableRow rowOilWater = (TableRow)v.findViewById(R.id.row_total_oil_water);
    	TableRow rowAddWater = (TableRow)v.findViewById(R.id.row_total_add_water);

    	int headerWidth, oilHeaderWidth1, oilHeaderWidth2, addHeaderWidth1;
    	
		txtTotalSoap.setText(String.valueOf(mSoapInfo.getTotalSoapWeight()) + " g");
		txtTotalOil.setText(String.valueOf(mSoapInfo.getTotalOilWeight()) + " g");
		txtTotalAdd.setText(String.valueOf(mSoapInfo.getTotalAdditiveWeight()) + " g");
		// INS, NaOH and water are rounded to whole grams with Math.round, while the soap, oil and
		// additive weights are printed as returned.
		txtTotalINS.setText(String.valueOf(Math.round(mSoapInfo.getTotalINS())) + " g");
		txtTotalNaOH.setText(String.valueOf(Math.round(mSoapInfo.getTotalNaOH())) + " g");
		txtTotalWater.setText(String.valueOf(Math.round(mSoapInfo.getTotalWater())) + " g");
		mDisplay = ScreenUtil.getDisplaySize(getActivity());
		// Each width is 94% of the screen width times a share. On a 1080 px screen that gives 477
		// for the totals headers, 370 and 279 for the oil name and percent columns, and 507 for
		// the additive name column.
		headerWidth = (int)(mDisplay.widthPixels * 0.94 * 0.47);
		oilHeaderWidth1 = (int)(mDisplay.widthPixels * 0.94 * 0.365);
		oilHeaderWidth2 = (int)(mDisplay.widthPixels * 0.94 * 0.275);
		addHeaderWidth1 = (int)(mDisplay.widthPixels * 0.94 * 0.5);

		// Each check uses the same marking: pink background plus a listener that toasts the
		// reason. Zero or negative totals fail, except additive weight, which fails only when
		// negative, so a recipe with no additives passes.
		if (mSoapInfo.getTotalSoapWeight() <= 0) {
			showWarning = true;
			rowSoapWeight.setBackgroundColor(0xFFFECCDD);
			rowSoapWeight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		if (mSoapInfo.getTotalOilWeight() <= 0) {
			showWarning = true;
			rowTotalOil.setBackgroundColor(0xFFFECCDD);
			rowTotalOil.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		if (mSoapInfo.getTotalAdditiveWeight() < 0) {
			showWarning = true;
			rowTotalAdd.setBackgroundColor(0xFFFECCDD);
			rowTotalAdd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		if (mSoapInfo.getTotalINS() <= 0) {
			showWarning = true;
			rowTotalIns.setBackgroundColor(0xFFFECCDD);
			rowTotalIns.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		if (mSoapInfo.getTotalNaOH() <= 0) {
			showWarning = true;
			rowTotalNaOH.setBackgroundColor(0xFFFECCDD);
			rowTotalNaOH.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		if (mSoapInfo.getTotalWater() <= 0) {
			showWarning = true;
			rowOilWater.setBackgroundColor(0xFFFECCDD);
			rowOilWater.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		
		//warning
		if (mSoapInfo.getAdditiveWater() < 0) {
			showWarning = true;
			rowAddWater.setBackgroundColor(0xFFFECCDD);
			rowAddWater.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_72));
				}});
		}
		// If additive water is both negative and larger than oil water, this later check replaces
		// the first listener, so the toast shows msg_73 instead of msg_72.
		if (mSoapInfo.getAdditiveWater() > mSoapInfo.getOilWater()) {
			showWarning = true;
			rowAddWater.setBackgroundColor(0xFFFECCDD);
			rowAddWater.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_73));
				}});
		}
		// An additive total larger than the whole soap weight also fails, and msg_73 replaces any
		// msg_72 listener set by the negative check above.
		if (mSoapInfo.getTotalAdditiveWeight() > mSoapInfo.getTotalSoapWeight()) {
			showWarning = true;
			rowTotalAdd.setBackgroundColor(0xFFFECCDD);
			rowTotalAdd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MakeToast.to(getActivity(), getString(R.string.msg_73));
				}});
		}
		
		// Each oil row holds five cells in order: name, divider, percent, divider and calculated
		// weight rounded to grams. The name and percent cells take the computed column widths so
		// they line up with the oil headers.
		List<OilCalc> ocalc = mSoapInfo.getOilCalcList();
		for (int i = 0; i < ocalc.size(); i++) {
			
			TableRow tr = createTableRow();
			
			TextView txtName = createValueTextView(oilHeaderWidth1, LayoutParams.WRAP_CONTENT, 0xFF000000, false, 
					Gravity.CENTER_VERTICAL | Gravity.LEFT, 5);
			TextView txtPercent = createValueTextView(oilHeaderWidth2, LayoutParams.WRAP_CONTENT, 0xFF0C9DE8, true,
					Gravity.CENTER_VERTICAL | Gravity.RIGHT, 15);
			TextView txtWeight = createValueTextView(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0xFF0C9DE8, true,
					Gravity.CENTER_VERTICAL | Gravity.RIGHT, 15);
			TextView txtDivider1 = createDividerTextView();
			TextView txtDivider2 = createDividerTextView();
			
			txtName.setText(ocalc.get(i).getName());
			txtPercent.setText(String.valueOf(ocalc.get(i).getPercent()) + " %");
			txtWeight.setText(String.valueOf(Math.round(ocalc.get(i).getCalcWeight())) + " g");
			
			// A disable value of exactly 1 strikes through the name, tints the row pink over the
			// grey set by createTableRow, and makes a click toast msg_69. Any other value leaves
			// the row as is.
			if (ocalc.get(i).getDisable() == 1) {
				showWarning = true;
				setDeletedLine(txtName);
				tr.setBackgroundColor(0xFFFECCDD);
				tr.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						MakeToast.to(getActivity(), getString(R.string.msg_69));
					}});
			}
			
			tr.addView(txtName);
			tr.addView(txtDivider1);
			tr.addView(txtPercent);
			tr.addView(txtDivider2);
			tr.addView(txtWeight);
			tableOil.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		
		// Additive rows have three cells: name, divider, and the weight as stored, not rounded.
		List<AdditiveCalc> acalc = mSoapInfo.getAdditiveCalcList();
		for (int i = 0; i < acalc.size(); i++) {
			TableRow tr = createTableRow();
			TextView txtName = createValueTextView(addHeaderWidth1, LayoutParams.WRAP_CONTENT, 0xFF000000, false, 
					Gravity.CENTER_VERTICAL | Gravity.LEFT, 5);
			TextView txtPercent = createValueTextView(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0xFF0C9DE8, true,
					Gravity.CENTER_VERTICAL | Gravity.RIGHT, 30);
			TextView txtDivider1 = createDividerTextView();
			
			txtName.setText(acalc.get(i).getName());
			txtPercent.setText(String.valueOf(acalc.get(i).getWeight()) + " g");
			
			// Same marking as for oils, with msg_70 as the click message.
			if (acalc.get(i).getDisable() == 1) {
				showWarning = true;
				setDeletedLine(txtName);
				tr.setBackgroundColor(0xFFFECCDD);
				tr.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						MakeToast.to(getActivity(), getString(R.string.msg_70));
					}});
			}
			
			tr.addView(txtName);
			tr.addView(txtDivider1);
			tr.addView(txtPercent);
			tableAdd.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} 
		// Additive water is written only when there is at least one additive. Otherwise the
		// additive table is collapsed to zero height and the water text is left as the layout set
		// it.
		if (acalc.size() > 0) {
			txtAddWater.setText(String.valueOf(mSoapInfo.getAdditiveWater()) + " g");
		} else {
			tableAdd.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}

		if (showWarning)
			MakeToast.to(getActivity(), getString(R.string.msg_71));
		
		mDisplay = ScreenUtil.getDisplaySize(getActivity());
		
		// The header widths are applied after onCreateView returns, using the values computed
		// above from the screen width.
		mHandler = new Handler();
    	mHandler.post(new Runnable() {

			@Override
			public void run() {
				TextView txtHeader1 = (TextView)v.findViewById(R.id.txt_header_1);
		    	TextView txtHeader2 = (TextView)v.findViewById(R.id.txt_header_2);
		    	TextView txtHeader3 = (TextView)v.findViewById(R.id.txt_header_3);
		    	TextView txtHeader4 = (TextView)v.findViewById(R.id.txt_header_4);
		    	TextView txtHeader5 = (TextView)v.findViewById(R.id.txt_header_5);
		    	TextView txtHeader6 = (TextView)v.findViewById(R.id.txt_header_6);
		    	TextView txtHeader7 = (TextView)v.findViewById(R.id.txt_header_7);
		    	
				// All seven totals header cells share one width, so the value column starts at the
				// same place in each row.
				txtHeader1.getLayoutParams().width = headerWidth;
				txtHeader2.getLayoutParams().width = headerWidth;
				txtHeader3.getLayoutParams().width = headerWidth;
				txtHeader4.getLayoutParams().width = headerWidth;
				txtHeader5.getLayoutParams().width = headerWidth;
				txtHeader6.getLayoutParams().width = headerWidth;
				txtHeader7.getLayoutParams().width = headerWidth;
				
				TextView txtOilHeader1 = (TextView)v.findViewById(R.id.txt_oil_header_1);
		    	TextView txtOilHeader2 = (TextView)v.findViewById(R.id.txt_oil_header_2);
		    	
				txtOilHeader1.getLayoutParams().width = oilHeaderWidth1;
				txtOilHeader2.getLayoutParams().width = oilHeaderWidth2;
				
				TextView txtAddHeader1 = (TextView)v.findViewById(R.id.txt_add_header_1);
		    	
				txtAddHeader1.getLayoutParams().width = addHeaderWidth1;
			}
    	});
    	
    	return v;
    }
    
    /**
     * Every row starts with this grey background; the warning checks overwrite it with pink
     * afterwards.
     */
    private final TableRow createTableRow() {
		TableRow tr = new TableRow(getActivity());
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tr.setPadding(0, 5, 0, 5);
		tr.setBackgroundColor(0xFFE6E8E9);
		
		return tr;
	}
	
	/**
	 * Text size 22 is in scaled pixels, the unit TextView.setTextSize(float) uses. Long text ends
	 * in an ellipsis, and only the right padding varies per column.
	 */
	private final TextView createValueTextView(int width, int height, int color, boolean singleLine, int gravity,
			int paddingRight) {
		TextView t = new TextView(getActivity());
		t.setLayoutParams(new TableRow.LayoutParams(width, height));
		t.setTextColor(color);
		t.setSingleLine(singleLine);
		t.setGravity(gravity);
		t.setTextSize(22);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setPadding(5, 5, paddingRight, 5);
		
		return t;
	}

	private final TextView createDividerTextView() {
		TextView t = new TextView(getActivity());
		// One pixel wide and as tall as the row, drawn only by its background drawable.
		t.setLayoutParams(new TableRow.LayoutParams(1, LayoutParams.MATCH_PARENT));
		t.setBackgroundResource(R.drawable.action_item_divider);
		
		return t;
	}
	
	private void setDeletedLine(TextView txtView) {
		Paint paint = txtView.getPaint();
		// setFlags replaces the whole flag set with strike-through, which drops anti-aliasing, so
		// the next line turns it back on.
		paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		paint.setAntiAlias(true);

	}
}
