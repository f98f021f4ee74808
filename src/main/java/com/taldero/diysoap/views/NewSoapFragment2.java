package com.taldero.diysoap.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.taldero.diysoap.CheckListActivity;
import com.taldero.diysoap.DIYSoapApplication;
import com.taldero.diysoap.NewSoapActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.db.AdditiveCalc;
import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilCalc;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.util.MakeToast;
import com.taldero.diysoap.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewSoapFragment2 extends Fragment {

    
    private static final int NORMAL_COLOR = 0xffe6e8e9;  // 일반 항목 색상.
    private static final int WARNING_COLOR = 0xfffeccdd; // 경고(체크 필요) 항목 색상.
    private static final int SKYBLUE_COLOR = 0xff0c9de8;
    
    // NewSoap value keep.
    private static NewSoapFragment2 mFragment = null;
    private View mView;

    // 화면 가로 폭.
    private DisplayMetrics mDisplay;
    private int mOilHeaderWidth1;
    private int mOilHeaderWidth2;
    private int mAddHeaderWidth1;
    private int mHeaderWidth;
    
    private DIYSoapApplication mApp; // App 객체 포인터.
    private Handler mHandler; // 상단 Header 폭을 변경 하기 위한 Handler.
    private int mMode; // New or Edit mode selector...
    private static final String KEY_MODE = "NewSoapFragment2:Mode";
    private Button btnSoapWeight; // 전체 비누의 무게.
    private Button btnNewOil;
    private Button btnNewAdditive;
    private Button btnAdditiveWater;
    
    private TableLayout tableOil; // 지방산 테이블.
    private TableLayout tableAdditives; // 부가물 테이블.
    private TableLayout tableAdditiveWater;
    /**
     * Rows are numbered by list position from 0, and that position is the Button id. The weight
     * TextView in the same oil row gets position + 5000, so both can be found with
     * tableOil.findViewById without clashing while a table holds fewer than 5000 rows.
     */
    private final int ADD_INDEX = 5000; // TextView Index를 구하기 위한 값.(Oil, Add 공통)
    
    private TextView txtTotalOil, txtTotalAdd, txtTotalINS, txtTotalNaOH, txtTotalWater;
    private TableRow rowSoapWeight, rowTotalOil, rowTotalAdd;
    private TableRow rowTotalIns, rowTotalNaOH, rowOilWater, rowAddWater;

    /**
     * Same "id,tableType$..." format that CheckListActivity returns under CheckItem.ID. It is
     * empty when nothing is selected.
     */
    private String mCurOilCheckedID = ""; // 선택된 지방산 항목 ID (서브 리스트 문자열로 사용됨)
    private String mCurAddCheckedID = ""; // 선택된 부가물 항목 ID (서브 리스트 문자열로 사용됨)
    /**
     * Stays 1.0 except during SoapNumberPickerListener, where it holds new weight / old weight.
     */
    private float mChangeSoapPercent = 1.0f; // 비누 총무게 변경 비율(새 무게 / 이전 무게).
    
    // Activity 리턴값 요청 Key
    public interface CheckItem {
        String KEY  = "GET_KEY";
        String NAME = "GET_NAME";
        String ID   = "GET_ID";
        
        /**
         * These values serve as the request code, the KEY extra and the type argument of
         * calcRestPercent/calcRestWeight. They must stay 0 and 1 for all three.
         */
        int OIL = 0;
        int ADD = 1;
    }
    
    /**
     * newInstance
     *
     */
    public static Fragment newInstance(int mode) {
        // checkSoapSet is static and works through this reference, which onCreateView sets again
        // on a restored fragment. It only works once onCreateView has set mApp and built the tables.
        mFragment = new NewSoapFragment2();
        mFragment.mMode = mode;
       return mFragment;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);        
        outState.putInt(KEY_MODE, mMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        mApp = (DIYSoapApplication) getActivity().getApplication();
        SoapInfo si = mApp.getSelectedSoap();
        // A fragment restored after a rotation keeps its mode and becomes the one checkSoapSet uses.
        mFragment = this;
        if (savedInstanceState != null)
            mMode = savedInstanceState.getInt(KEY_MODE);
        
        final View v = inflater.inflate(R.layout.new_soap_content_2, container, false);
        this.mView = v;
        
		btnNewOil = (Button)v.findViewById(R.id.btn_new_oil);
        btnNewAdditive = (Button)v.findViewById(R.id.btn_new_additive);
        btnAdditiveWater = (Button)v.findViewById(R.id.btn_additive_water);
        tableOil = (TableLayout)v.findViewById(R.id.table_oil_content);
        tableAdditives = (TableLayout)v.findViewById(R.id.table_add_content);
        tableAdditiveWater = (TableLayout)v.findViewById(R.id.table_additive_water);
		btnSoapWeight = (Button)v.findViewById(R.id.btn_soap_weight);
		
		txtTotalOil   = (TextView)v.findViewById(R.id.txt_total_oil);
		txtTotalAdd   = (TextView)v.findViewById(R.id.txt_total_additive);
		txtTotalINS   = (TextView)v.findViewById(R.id.txt_total_ins);
		txtTotalNaOH  = (TextView)v.findViewById(R.id.txt_total_naoh);
        txtTotalWater = (TextView)v.findViewById(R.id.txt_total_water);

        rowSoapWeight = (TableRow)v.findViewById(R.id.row_soap_weight);
        rowTotalOil = (TableRow)v.findViewById(R.id.row_total_oil);
        rowTotalAdd = (TableRow)v.findViewById(R.id.row_total_add);
        rowTotalIns = (TableRow)v.findViewById(R.id.row_total_ins);
        rowTotalNaOH = (TableRow)v.findViewById(R.id.row_total_naoh);
        rowOilWater = (TableRow)v.findViewById(R.id.row_total_oil_water);
        rowAddWater = (TableRow)v.findViewById(R.id.row_total_add_water);        
        
        btnSoapWeight.setOnClickListener(SoapWeightButtonOnClickListener);
        // 기본값 500g으로 설정.
        btnSoapWeight.setText("500 g");
		btnNewOil.setOnClickListener(NewOilButtonOnClickListener);
		btnNewAdditive.setOnClickListener(NewAdditiveButtonOnClickListener);
	    btnAdditiveWater.setOnClickListener(AdditiveWaterButtonOnClickListener);
	    // Same rule as in onActivityResult: with no additives, the water table starts at height 0.
	    int addSize = mApp.getSelectedSoap().getAdditiveCalcList().size();
	    tableAdditiveWater.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                addSize > 0 ? LayoutParams.WRAP_CONTENT : 0));

	    // OilTable Header폭 설정을 위한 값.
        mDisplay = ScreenUtil.getDisplaySize(getActivity());
        // Column widths are fractions of 94% of the screen width. On a 1080 px screen this gives
        // 477 px (0.47), 370 px (0.365), 279 px (0.275) and 507 px (0.5).
        mHeaderWidth = (int)(mDisplay.widthPixels * 0.94 * 0.47);
        mOilHeaderWidth1 = (int)(mDisplay.widthPixels * 0.94 * 0.365);
        mOilHeaderWidth2 = (int)(mDisplay.widthPixels * 0.94 * 0.275);
        mAddHeaderWidth1 = (int)(mDisplay.widthPixels * 0.94* 0.5);
        
        mHandler = new Handler();

        // Edit Mode(=Soap Select)에서 Create(Fragment)를 수행하는 경우이므로...
 		// 비누재료 화면을 초기화 한다.
 		if(mMode == NewSoapActivity.Mode.EDIT) 
 		{
 			// 전달받은 SoapInfo를 기본값으로 처리한다.
            btnSoapWeight.setText(Integer.toString(si.getTotalSoapWeight()) + " g");
            if(si.getOilCalcList().size() > 0)
                btnNewOil.setText(R.string.menu_12);
            if(si.getAdditiveCalcList().size() > 0) {
                btnNewAdditive.setText(R.string.menu_13);
                btnAdditiveWater.setText(String.valueOf(si.getAdditiveWater() + " g"));
            }
            
            // Posted to run after onCreateView has returned the inflated view.
            mHandler.post(new Runnable() {
                @Override
                public void run() {    
                    TextView txtHeader1 = (TextView) v.findViewById(R.id.txt_header_1);
                    TextView txtHeader2 = (TextView) v.findViewById(R.id.txt_header_2);
                    TextView txtHeader3 = (TextView) v.findViewById(R.id.txt_header_3);
                    TextView txtHeader4 = (TextView) v.findViewById(R.id.txt_header_4);
                    TextView txtHeader5 = (TextView) v.findViewById(R.id.txt_header_5);
                    TextView txtHeader6 = (TextView) v.findViewById(R.id.txt_header_6);
                    
                    txtHeader1.getLayoutParams().width = mHeaderWidth;
                    txtHeader2.getLayoutParams().width = mHeaderWidth;
                    txtHeader3.getLayoutParams().width = mHeaderWidth;
                    txtHeader4.getLayoutParams().width = mHeaderWidth;
                    txtHeader5.getLayoutParams().width = mHeaderWidth;
                    txtHeader6.getLayoutParams().width = mHeaderWidth;
                }
            });

 			// updateOilTable already calls updateTotalInfoTable. The final call here picks up the
 			// additive changes as well.
 			updateOilTable();
 	        updateAdditivesTable();
 	        updateTotalInfoTable();
 		}
 		else
		{
 		    // Edit모드가 아닌 새롭게 만드는경우임...
 			
 			// 기본 비누무게 값을 SoapInfo 객체에 미리 셋팅한다.
 			mApp.getSelectedSoap().setTotalSoapWeight(getSoapButtonWeight());
 			
 		    mHandler.post(new Runnable() {
                @Override
                public void run() {    
                    // 화면 전체가 만들어진 다음에 수행됨...
                    
                    // Oil / Additives 공통 Table Header.
                    TextView txtHeader1 = (TextView) v.findViewById(R.id.txt_header_1);
                    TextView txtHeader2 = (TextView) v.findViewById(R.id.txt_header_2);
                    TextView txtHeader3 = (TextView) v.findViewById(R.id.txt_header_3);
                    TextView txtHeader4 = (TextView) v.findViewById(R.id.txt_header_4);
                    TextView txtHeader5 = (TextView) v.findViewById(R.id.txt_header_5);
                    TextView txtHeader6 = (TextView) v.findViewById(R.id.txt_header_6);
                    
                    txtHeader1.getLayoutParams().width = mHeaderWidth;
                    txtHeader2.getLayoutParams().width = mHeaderWidth;
                    txtHeader3.getLayoutParams().width = mHeaderWidth;
                    txtHeader4.getLayoutParams().width = mHeaderWidth;
                    txtHeader5.getLayoutParams().width = mHeaderWidth;
                    txtHeader6.getLayoutParams().width = mHeaderWidth;
                    
                    // Oil Table Header.
                    TextView txtOilHeader1 = (TextView) v.findViewById(R.id.txt_oil_header_1);
                    TextView txtOilHeader2 = (TextView) v.findViewById(R.id.txt_oil_header_2);
                    
                    txtOilHeader1.getLayoutParams().width = mOilHeaderWidth1;
                    txtOilHeader2.getLayoutParams().width = mOilHeaderWidth2;
                    
                    // Add Table Header.
                    TextView txtAddHeader1 = (TextView) v.findViewById(R.id.txt_add_header_1);
                    TextView txtWaterHeader1= (TextView) v.findViewById(R.id.txt_water_header_1);
                    
                    txtAddHeader1.getLayoutParams().width = mAddHeaderWidth1;
                    txtWaterHeader1.getLayoutParams().width = mAddHeaderWidth1;
                }
            });
 		}
 		
        return v;
    }
    
    @Override
    public void onDestroy() {
        // Releases drawables under the root view before the fragment is destroyed.
        mApp.unbindDrawables(mView.findViewById(R.id.layout_root));
        System.gc();
        
        super.onDestroy();
    }
    
    /*
     * CheckListActivity 에서 선택된 항목들을 받아 테이블을 갱신한다.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled or failed results leave the tables and the selection strings unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String checkedID = data.getExtras().getString(CheckItem.ID);
            ArrayList<OilInfo> list;
            ArrayList<AdditiveInfo> list2;

            switch (requestCode) {
                case (CheckItem.OIL):
                    // An empty ID string means the user cleared every oil. The list is set to
                    // empty and the button label goes back to menu_8.
                    if (checkedID.length() > 0) {
                        list = mApp.getDataAdapter().selectMultiOilByID(checkedID);
                        btnNewOil.setText(R.string.menu_12);
                    } else {
                        list = new ArrayList<OilInfo>();
                        btnNewOil.setText(R.string.menu_8);
                    }

                    mApp.getSelectedSoap().setAllOilSetByOilInfo(list);
                    updateOilTable();
                    updateTotalInfoTable();
                    // Replaces the string that updateOilTable just rebuilt with the one
                    // CheckListActivity returned.
                    mCurOilCheckedID = checkedID;
                    break;
                case (CheckItem.ADD):
                    if (checkedID.length() > 0) {
                        list2 = mApp.getDataAdapter().selectMultiAdditivesByID(checkedID);
                        btnNewAdditive.setText(R.string.menu_13);
                        // The additive water table is shown only while at least one additive is
                        // selected. Otherwise its height is collapsed to 0.
                        tableAdditiveWater.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    } else {
                        list2 = new ArrayList<AdditiveInfo>();
                        btnNewAdditive.setText(R.string.menu_9);
                        tableAdditiveWater.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 0));
                    }

                    mApp.getSelectedSoap().setAllAdditiveSetByAdditiveInfo(list2);
                    updateAdditivesTable();
                    updateTotalInfoTable();
                    mCurAddCheckedID = checkedID;
                    break;
            }
        }
    }
    
    /**
     * updateTotalInfoTable
     * 
     * 전체값 표시 부분의 테이블을 업데이트 한다.
     */
    private void updateTotalInfoTable() {

        // INS, NaOH and water are rounded for display. Oil and additive weights are printed as
        // returned.
        txtTotalOil.setText(String.valueOf(mApp.getSelectedSoap().getTotalOilWeight())+" g");
        txtTotalAdd.setText(String.valueOf(mApp.getSelectedSoap().getTotalAdditiveWeight())+" g");
        txtTotalINS.setText(String.valueOf(Math.round(mApp.getSelectedSoap().getTotalINS())) + " g");
        txtTotalNaOH.setText(String.valueOf(Math.round(mApp.getSelectedSoap().getTotalNaOH())) + " g");
        txtTotalWater.setText(String.valueOf(Math.round(mApp.getSelectedSoap().getTotalWater()))+" g");
        // 부가물수에서 차감된 물의 값을 표시한다.
        btnAdditiveWater.setText(String.valueOf(mApp.getSelectedSoap().getAdditiveWater())+" g");
    }
    
    /**
     * updateOilTable
     * 
     * 지방산 테이블을 업데이트 한다.(Screen Refresh)
     */
    private void updateOilTable()
    {
        // The table is rebuilt from scratch, and row order follows the list order.
        List<OilCalc> oc_list = mApp.getSelectedSoap().getOilCalcList();
        OilCalc oc;

        // 가져온 지방산이 변경됨에 따라 지방산 테이블에 표시된 내용을 모두 지우고 변경한다.
        tableOil.removeAllViews();
        tableOil.addView(createOilHeaders());
        tableOil.addView(createSeparatorTableRow());

        TableRow tr;
        TextView txtName, txtWeight, txtDivider1, txtDivider2;
        Button btnPercent;
        String id_list = "";
        
        // Loop로 변경된 List를 Table에 그림.
        int pos=0;
        Iterator<OilCalc> it = oc_list.iterator();

        while(it.hasNext()) {
            oc = it.next();
            
            //현재 위치(pos)에 새로운 row를 추가한다.
            tr = createTableRow();
            txtName     = createValueTextView(mOilHeaderWidth1, LayoutParams.WRAP_CONTENT);
            txtWeight   = createValueTextView(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT); 
            // Id = row position. The listeners use it as the index for getOilCalcList().get(id)
            // and setOilPercentAt(id, ...).
            btnPercent  = createButton(pos, mOilHeaderWidth2, LayoutParams.WRAP_CONTENT);
            txtDivider1 = createDividerTextView();
            txtDivider2 = createDividerTextView();
            // Lets OilNumberPickerListener find this row's weight text from the button id.
            txtWeight.setId(pos + ADD_INDEX);

            txtName.setTextColor(0xff000000);
            btnPercent.setTextColor(SKYBLUE_COLOR);
            txtWeight.setTextColor(SKYBLUE_COLOR);
            txtName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            txtWeight.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            txtName.setSingleLine(false);
            txtWeight.setSingleLine(false);
            
            // 해당 오일의 비율버튼에 Text를 지정.
            txtName.setText(oc.getName());
            // Must end in one suffix character, because getPercentByButton strips exactly one.
            btnPercent.setText(String.valueOf(oc.getPercent()+"%"));
            btnPercent.setOnClickListener(OilButtonOnClickListener);

            // 현재 선택된 비누 총무게의 비율에 따른 사용량 표시
            String weight = String.valueOf(mApp.getSelectedSoap().getTotalSoapWeight() * oc.getPercent()/100);
            txtWeight.setText(weight + " g");
            
            
            // 지방산 리스트에서 Disable 을 지정한 경우... UI상에서 Disable처리를 적용함...(CheckListActivity 에서 선택한경우.)
            if( oc.getDisable() == 1 )
            {
                btnPercent.setEnabled(false);    // 비율 지정 버튼을 막음...
                setDeletedLine(txtName);
                tr.setBackgroundColor(WARNING_COLOR);
            }
            
            // Child order is name, divider, percent button, divider, weight. calcRestPercent reads
            // child 2 as the Button and calcOilAdditiveTables reads child 4 as the weight, so
            // reordering these breaks both.
            tr.addView(txtName);
            tr.addView(txtDivider1);
            tr.addView(btnPercent);
            tr.addView(txtDivider2);
            tr.addView(txtWeight);
            tableOil.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            
            // ID 얻어오기(수로 된 ID를 문자열 Key값으로 변환)
            id_list += oc.getID() +","+ oc.getTableType() + "$";
            pos++;
        }

        
        // Removes the trailing '$'. With no oils the string stays empty, and CheckListActivity
        // receives "".
        if(id_list.length() > 1) id_list = id_list.substring(0, id_list.length() - 1);
        mCurOilCheckedID = id_list;
        
        // updateAdditivesTable does not refresh the totals, so its callers call
        // updateTotalInfoTable after it.
        updateTotalInfoTable(); // 최종값 변경.
    }
    
    /**
     * updateAdditivesTable
     * 
     * 부가물 테이블을 업데이트 한다.(Screen Refresh)
     */
    private void updateAdditivesTable()
    {
        List<AdditiveCalc> ac_list = mApp.getSelectedSoap().getAdditiveCalcList();
        AdditiveCalc ac;

        // 가져온 부가물이 변경됨에 따라 부가물 테이블에 표시된 내용을 모두 지우고 변경한다.
        tableAdditives.removeAllViews();
        tableAdditives.addView(createAdditiveHeaders());
        tableAdditives.addView(createSeparatorTableRow());

        TableRow tr;
        TextView txtName;
        Button btnWeight;
        TextView txtDivider1;
        
        // Loop로 변경된 List를 Table에 그림.
        int pos=0;
        String id_list = "";
        Iterator<AdditiveCalc> it = ac_list.iterator();
        while(it.hasNext()) {
            ac = it.next();
            
            //현재 위치(pos)에 새로운 row를 추가한다.
            tr = createTableRow();
            txtName     = createValueTextView(mAddHeaderWidth1, LayoutParams.WRAP_CONTENT);
            btnWeight   = createButton(pos, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            txtDivider1 = createDividerTextView();

            txtName.setTextColor(0xff000000);
            btnWeight.setTextColor(SKYBLUE_COLOR);
            txtName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            txtName.setSingleLine(false);
            
            // 해당 부가물의 무게버튼에 Text를 지정.
            txtName.setText(ac.getName());
            btnWeight.setText(String.valueOf(ac.getWeight()+" g"));
            btnWeight.setOnClickListener(AddButtonOnClickListener);
            tr.setBackgroundColor(NORMAL_COLOR);

            // 부가물 리스트에서 Disable 을 지정한 경우... UI상에서 Disable처리를 적용함...(CheckListActivity 에서 선택한경우.)
            if( ac.getDisable() == 1 )
            {
                btnWeight.setEnabled(false);    // 무게 지정 버튼을 막음...
                setDeletedLine(txtName);
                tr.setBackgroundColor(WARNING_COLOR);
            }

            // Child order is name, divider, weight button. calcRestWeight and
            // calcOilAdditiveTables read child 2 as the Button.
            tr.addView(txtName);
            tr.addView(txtDivider1);
            tr.addView(btnWeight);
            tableAdditives.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            
            // ID 얻어오기(수로 된 ID를 문자열 Key값으로 변환)
            id_list += ac.getID() +","+ ac.getTableType() + "$";
            pos++;
        }
        
        if(id_list.length() > 1) id_list = id_list.substring(0, id_list.length() - 1);
        mCurAddCheckedID = id_list;
    }

    /**
     * calcOilAdditiveTables
     * 
     * 지방산 / 부가물 테이블의 계산 결과값만 다시 계산함...
     * [변경된 부분만 업데이트]
     */
    private void calcOilAdditiveTables()
    {
        List<OilCalc> oc_list = mApp.getSelectedSoap().getOilCalcList();
        List<AdditiveCalc> ac_list = mApp.getSelectedSoap().getAdditiveCalcList();
        TableRow r;
        TextView t;
        int i, pos;
        
        pos = 0;
        for(i=2; i < tableOil.getChildCount(); i++)
        {
            // Rows from index 2 match list positions 0..n-1. The table must have been rebuilt
            // since the list last changed, or get(pos) goes out of range.
            r = (TableRow) tableOil.getChildAt(i);
            t = (TextView) r.getChildAt(4);
            
            t.setText(String.valueOf(Math.round(oc_list.get(pos).getCalcWeight()))+" g");
            pos++;
        }

        pos = 0;
        Button b;
        int newWeight;
        for(i=2; i < tableAdditives.getChildCount(); i++)
        {
            r = (TableRow) tableAdditives.getChildAt(i);
            b = (Button) r.getChildAt(2);
            // Scales each stored additive weight by the soap weight ratio and truncates. 33 g at a
            // ratio of 1.5 gives 49.5, which becomes 49. The new weight is written back only when
            // the ratio is not 1, so an ordinary refresh leaves stored weights untouched.
            newWeight = (int) (ac_list.get(pos).getWeight() * mChangeSoapPercent); // 비누 무게 변경 비율을 적용함.
            if(mChangeSoapPercent != 1.0f) {
                ac_list.get(pos).setWeight(newWeight);
            }
            b.setText(String.valueOf(newWeight+" g"));
            pos++;
        }
    }
    
    /**
     * createOilHeaders
     * @return
     * 
     * Create Oil Headers
     */
    private final TableRow createOilHeaders() {
    	// The header row has the same five-column layout as the oil data rows, so the columns line
    	// up.
    	Context c = this.getActivity();
    	TableRow tr = new TableRow(c);
    	tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	tr.setPadding(0, 10, 0, 10);
    	
    	/* Create header TextViews to be the row-content. */
    	TextView txtHeader1 = new TextView(c);
    	TextView txtHeader2 = new TextView(c);
    	TextView txtHeader3 = new TextView(c);
    	TextView txtDivider1 = createDividerTextView();
    	TextView txtDivider2 = createDividerTextView();
    	txtHeader1.setLayoutParams(new LayoutParams(mOilHeaderWidth1, LayoutParams.WRAP_CONTENT));
    	txtHeader2.setLayoutParams(new LayoutParams(mOilHeaderWidth2, LayoutParams.WRAP_CONTENT));
    	txtHeader3.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		txtHeader1.setTextSize(22); txtHeader2.setTextSize(22);txtHeader3.setTextSize(22); // 글자 크기 일정하게 유지...
		txtHeader1.setTextColor(0xff000000); txtHeader2.setTextColor(0xff000000); txtHeader3.setTextColor(0xff000000);
		txtHeader1.setGravity(Gravity.CENTER); txtHeader2.setGravity(Gravity.CENTER); txtHeader3.setGravity(Gravity.CENTER);
    	txtHeader1.setText(R.string.label_txt_9);
    	txtHeader2.setText(R.string.label_txt_10);
    	txtHeader3.setText(R.string.label_txt_11);
    	tr.setPadding(0, 10, 0, 10);
    	tr.addView(txtHeader1);
    	tr.addView(txtDivider1);
    	tr.addView(txtHeader2);
    	tr.addView(txtDivider2);
    	tr.addView(txtHeader3);
    	
    	return tr;
    }
    
    /**
     * createAdditiveHeaders
     * @return
     * 
     * Create Additive Headers
     */
    private final TableRow createAdditiveHeaders() {
        Context c = this.getActivity();
        TableRow tr = new TableRow(c);
        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr.setPadding(0, 10, 0, 10);
        
        /* Create header TextViews to be the row-content. */
        TextView txtHeader1 = new TextView(c);
        TextView txtHeader2 = new TextView(c);
        TextView txtDivider1 = createDividerTextView();
        txtHeader1.setLayoutParams(new LayoutParams(mAddHeaderWidth1, LayoutParams.WRAP_CONTENT));
        txtHeader2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        txtHeader1.setTextSize(22); txtHeader2.setTextSize(22);
        txtHeader1.setTextColor(0xff000000); txtHeader2.setTextColor(0xff000000);
        txtHeader1.setGravity(Gravity.CENTER); txtHeader2.setGravity(Gravity.CENTER);
        txtHeader1.setText(R.string.label_txt_13);
        txtHeader2.setText(R.string.label_txt_11);
        tr.setPadding(0, 10, 0, 10);
        tr.addView(txtHeader1);
        tr.addView(txtDivider1);
        tr.addView(txtHeader2);
        
        return tr;
    }
    
    /**
     * createTableRow
     * @return
     * 
     * Create a TableRow, Common Style
     */
    private final TableRow createTableRow() {
        TableRow tr = new TableRow(this.getActivity());
        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr.setPadding(0, 5, 0, 5);
        
        tr.setGravity(Gravity.CENTER_VERTICAL);
        tr.setBackgroundColor(NORMAL_COLOR);
        return tr;
    }
    
    /**
     * createButton
     * @param id : ID Value
     * @param w : Width
     * @param h : Height
     * @return Button
     * 
     * Create a Button Object
     */
    private final Button createButton(int id, int w, int h) {
    	Button b = new Button(this.getActivity());
    	b.setId(id);
    	b.setLayoutParams(new LayoutParams(w, h));
    	b.setTextSize(20f);
    	b.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // Placeholder only. Callers always overwrite it with "N%" or "N g" before any parse.
        b.setText("0%");
    	
    	return b;
    }
    
    /**
     * createValueTextView
     * @param w
     * @param h
     * @return TextView
     * 
     * Create a Value TextView(Complete)
     */
    private final TextView createValueTextView(int w, int h) {
    	TextView t = new TextView(this.getActivity());
    	t.setLayoutParams(new LayoutParams(w, h));
    	t.setGravity(Gravity.CENTER_VERTICAL);
    	t.setTextSize(20f);
    	t.setEllipsize(TextUtils.TruncateAt.END);
    	t.setPadding(5, 5, 5, 5);
    	
    	return t;
    }
    
    /**
     * createDividerTextView
     * @return
     */
    private final TextView createDividerTextView() {
        TextView t = new TextView(this.getActivity());
        // 2 px wide vertical line between columns.
        t.setLayoutParams(new LayoutParams(2, LayoutParams.FILL_PARENT));
        t.setBackgroundResource(R.drawable.action_item_divider);
        
        return t;
    }
    
    /**
     * createSeparatorTableRow
     * @return
     * 
     * Create a Separator TableRow
     */
    private final TableRow createSeparatorTableRow() {
    	TableRow tr = createTableRow();
    	TextView sp = new TextView(this.getActivity());
    	sp.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 2));
    	sp.setBackgroundColor(0xffcdcecf);
    	((TableRow.LayoutParams)sp.getLayoutParams()).span = 5;
    	tr.addView(sp);
    	
    	return tr;
    }
    
    /**
     * setDeletedLine
     * @param txtView
     *
     * '취소선' 지정
     */
    private void setDeletedLine(TextView txtView) {
        Paint paint = txtView.getPaint();
        // setFlags replaces every paint flag with strike-through, so anti-aliasing is set again on
        // the next line.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
    }
    
    /**
     * calcRestPercent
     * @param except_id : 제외하고 계산할 Button Id Value..
     * @param type : 0 = oil, 1 = add
     * @return 전체 100%에서 각 버튼의 값을 빼서 나온 나머지 퍼센트의 값을 반환,
     * 
     * 선택된 항목들과 주어진 값에 따라서 남은 퍼센트의 계산결과를 보여준다.
     */
    private final int calcRestPercent(int except_id, int type) {
        // Returns 100 minus every oil percentage except the button with except_id. The result is
        // the most that button can be set to. With oils at 40, 30 and 20 and the 30 button being
        // edited, it returns 100 - 40 - 20 = 40. When type is not 0 nothing is skipped, and the
        // result can be negative if the others already exceed 100.
        Button b;
        int i;
        int p = 100;
        // 기름에 대한 퍼센트값을 계산한다.
        for(i=2; i < tableOil.getChildCount(); i++)
        {
            b = (Button) ((TableRow) tableOil.getChildAt(i)).getChildAt(2);
            // 제외할 오일의 비율은 넘기고 다른것만 계산에 넣음(except_id)
            if(except_id != b.getId() || type != 0)
                p -= getPercentByButton(b);
        }
        
        return p;
    }
    
    /**
     * calcRestPercent
     *
     * @return
     *
     * 선택된 항목들의 퍼센트 값을 계산
     */
    private final int calcRestPercent() {
        // Walks the oil rows, subtracts each percentage from 100 and stops at the first bad row.
        // It returns -5 for a disabled oil and -13 for a 0% oil, and paints that row WARNING_COLOR
        // after resetting the rows before it. Otherwise the result is positive when the sum is
        // under 100, 0 when it is exact, and negative when it is over. A sum of 105% returns -5
        // and one of 113% returns -13, the same values as the sentinels.
        TableRow r;
        Button b;
        List<OilCalc> oc_list = mApp.getSelectedSoap().getOilCalcList();
        int i, p, pp, pos;
        p = 100;
        pos = 0;
        // 기름의 갯수만큼 퍼센트값 계산.
        for(i=2; i < tableOil.getChildCount(); i++)
        {
            r = (TableRow) tableOil.getChildAt(i);
            b = (Button) r.getChildAt(2);
            pp = getPercentByButton(b);
            r.setBackgroundColor(NORMAL_COLOR);
            
            // 선택된 항목에 대해 값이 Disable 된경우... -5를 반환(UI용 Return)
            if(oc_list.get(pos).getDisable() == 1)
            {
                // Disable 된경우...
                p = ERRCODE.DATA_DELETED;
                r.setBackgroundColor(WARNING_COLOR);
                break;
            }
            
            // 퍼센트의 값이 0인경우.... -13을 반환(UI용 Return)
            if(pp == 0)
            {
                p = ERRCODE.SOAP_OIL_0P;
                r.setBackgroundColor(WARNING_COLOR);
                break;
            }
            else
            {
                p -= pp;
                pos++; // Check Disable...
            }
        }
        
        return p;
    }
    
    /**
     * calcRestWeight
     * @param except_id : 제외하고 계산할 Button Id Value..
     * @param type : 0 = oil, 1 = add
     * @return 전체 소재의 무게에서 각 버튼의 값을 빼서 나온 나머지 무게의 값을 반환,
     * 
     * 선택된 항목들과 주어진 값에 따라서 남은 무게의 계산결과를 보여준다.
     */
    private final int calcRestWeight(int except_id, int type) {
        // Returns the total soap weight minus every additive weight except the button with
        // except_id. It is used as the picker maximum for that additive. When type is not 1
        // nothing is skipped.
        Button b;
        int i;
        int w = mApp.getSelectedSoap().getTotalSoapWeight();
        
        // 부가물에 대한 무게값을 계산한다.
        for(i=2; i < tableAdditives.getChildCount(); i++) // 헤더 두개를 넘기고 값을 비교한다.
        {
            b = (Button) ((TableRow) tableAdditives.getChildAt(i)).getChildAt(2);
            // 제외할 부가물의 무게는 넘기고 다른것만 계산에 넣음(except_id)
            if(except_id != b.getId() || type != 1)
                w -= getWeightByButton(b);
        }
        
        return w;
    }
    
    /**
     * calcRestWeight
     *
     * @return
     *
     * 선택된 항목들의 무게값을 계산
     */
    private final int calcRestWeight() {
        // Subtracts every additive weight from the total soap weight and stops at the first bad
        // row. It returns -5 for a disabled additive and -14 for a 0 g additive. Otherwise it
        // returns the grams left, which may be negative.
        TableRow r;
        Button b;
        List<AdditiveCalc> ac_list = mApp.getSelectedSoap().getAdditiveCalcList();
        int i, gram, g, pos;
        g = mApp.getSelectedSoap().getTotalSoapWeight();
        pos = 0;
        // 부가물 목록을 순회하면서 값의 합을 구함.
        for(i=2; i < tableAdditives.getChildCount(); i++)
        {
            r = (TableRow) tableAdditives.getChildAt(i);
            b = (Button) r.getChildAt(2);
            r.setBackgroundColor(NORMAL_COLOR);
            
            // 선택된 항목에 대해 값이 Disable 된경우... -5를 반환(UI용 Return)
            if(ac_list.get(pos).getDisable() == 1)
            {
                // Disable 된경우...
                g = ERRCODE.DATA_DELETED;
                r.setBackgroundColor(WARNING_COLOR);
                break;
            }
            
            // 무게의 값이 0인경우.... -14을 반환(UI용 Return)
            gram = getWeightByButton(b);
            if(gram == 0)
            {
                g = ERRCODE.SOAP_ADD_0G;
                r.setBackgroundColor(WARNING_COLOR);
                break;
            }
            else
            {
                g -= gram;
                pos++; // Check Disable...
            }
        }
        
        return g;
    }
    
    /**
     * getPercentByButton
     * @param b
     * @return
     * 
     * 지정된 버튼의 텍스트에 대해서 값만을 추출.
     * 예를 들어 "55%" 인경우... "55" 를 반환.
     */
    private final int getPercentByButton(Button b) {
        // Drops the last character: "55%" becomes 55. Any other text format makes parseInt throw
        // NumberFormatException.
        String p = b.getText().toString();
        String pp = p.substring(0, p.length()-1);
        
        return Integer.parseInt(pp);
    }
    
    /**
     * getWeightByButton
     * @param b
     * @return
     * 
     * 지정된 버튼의 텍스트에 대해서 값만을 추출. : 새 부가물
     * 예를 들어 "55 g" 인경우... "55" 를 반환.
     */
    private final int getWeightByButton(Button b) {
        // Drops the last two characters: "55 g" becomes 55. The text must end in " g".
        String p = b.getText().toString();
        String pp = p.substring(0, p.length()-2);
        
        return Integer.parseInt(pp);
    }
    
    /**
     * getSoapButtonWeight
     *
     * @return
     *
     * 전체 비누 무게를 가져옴.
     */
    private final int getSoapButtonWeight() {
        // Same " g" suffix rule. The button text must always be written as "<int> g".
        String weight = btnSoapWeight.getText().toString().substring(0, btnSoapWeight.getText().toString().length() - 2);
        return Integer.parseInt(weight);
    }
    
    /**
     * checkTotalParamsTable
     *
     * 전체값 테이블의 각 항목을 검사하여 문제가 있는 항목을 경고색으로 표시한다.
     */
    private void checkTotalParamsTable()
    {
        // 전체 항목에 대한 검사 결과를 Runtime 표시함.
        rowSoapWeight.setBackgroundColor(0xffffffff);
        rowTotalOil.setBackgroundColor(0xffffffff);
        rowTotalAdd.setBackgroundColor(0xffffffff);
        rowTotalIns.setBackgroundColor(0xffffffff);
        rowTotalNaOH.setBackgroundColor(0xffffffff);
        rowOilWater.setBackgroundColor(0xffffffff);
        rowAddWater.setBackgroundColor(0xffffffff);
        
        if(mApp.getSelectedSoap().getTotalSoapWeight() <= 0)
        {
            rowSoapWeight.setBackgroundColor(WARNING_COLOR);
            rowSoapWeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        if( mApp.getSelectedSoap().getTotalOilWeight() <= 0)
        {
            rowTotalOil.setBackgroundColor(WARNING_COLOR);
            rowTotalOil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        // A later check on the same row replaces this listener, because setOnClickListener keeps
        // only the last one.
        if(mApp.getSelectedSoap().getTotalAdditiveWeight() < 0)
        {
            rowTotalAdd.setBackgroundColor(WARNING_COLOR);
            rowTotalAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        // -17
        if(mApp.getSelectedSoap().getTotalINS() <= 0.0f)
        {
            rowTotalIns.setBackgroundColor(WARNING_COLOR);
            rowTotalIns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        // -18
        if(mApp.getSelectedSoap().getTotalNaOH() <= 0.0f)
        {
            rowTotalNaOH.setBackgroundColor(WARNING_COLOR);
            rowTotalNaOH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        if(mApp.getSelectedSoap().getTotalWater() <= 0.0f)
        {
            rowOilWater.setBackgroundColor(WARNING_COLOR);
            rowOilWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        if(mApp.getSelectedSoap().getAdditiveWater() < 0)
        {
            rowAddWater.setBackgroundColor(WARNING_COLOR);
            rowAddWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_72));
                }
            });
        }
        
        // -20
        if(mApp.getSelectedSoap().getAdditiveWater() > mApp.getSelectedSoap().getOilWater())
        {
            rowAddWater.setBackgroundColor(WARNING_COLOR);
            rowAddWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_73));
                }
            });
        }
        
        // -21
        if(mApp.getSelectedSoap().getTotalAdditiveWeight() > mApp.getSelectedSoap().getTotalSoapWeight())
        {
            rowTotalAdd.setBackgroundColor(WARNING_COLOR);
            rowTotalAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeToast.to(getActivity(), getString(R.string.msg_74));
                }
            });
        }
    }
    
    /**
     * checkSoapSet
     *
     * @return 계산된 값에 문제가 없는경우 0 값을 반환.
     *
     * 결과적으로 만들어진 비누 세트의 정보에서 오류가 발생하는 경우를 반환.
     * 만약 반환값이 0이면 문제가 없음을 의미한다.
     *
     * - 오류값
     * -5  : 리스트에서 Disable 된 지방산 또는 부가물을 선택한 경우.
     * -9  : 기름의 갯수가 0임
     * -10 : 선택된 지방산 비율의 합이 100 미만임.
     * -12 : 비누 재료의 총 무게가 100g 미만임.
     * -13 : 선택된 지방산의 비율이 0%임.
     * -14 : 선택된 부가물의 무게가 0g임.
     * -17 : 비누의 INS값이 0 이하임.
     * -18 : 비누의 NaOH 값이 0 이하임.
     * -19 : 물의 값이 음수임.
     * -20 : 부가물이 차지하는 물의 값이 기름에서 사용된 물의 값보다 큼.
     * -21 : 선택된 부가물 무게의 총합이 전체비누 소재의 양을 초과함.
     * 지방산 비율의 합이 100을 넘는 경우 남은 비율(음수)을 그대로 반환.
     */
    public static int checkSoapSet() {
        int ret, restPercent, restWeight;
        
        // Runs first and always, so the total rows are recoloured even when an earlier check below
        // decides the result. After that, the first failing check in this order sets the return
        // value: -12, -9, oil balance, additive weights, -17, -18, -19, -21, -20.
        mFragment.checkTotalParamsTable();
        
        // -12 비누의 총무게가 100g 미만인경우 (버튼값을 강제로 조절할 수 있음)
        if(mFragment.mApp.getSelectedSoap().getTotalSoapWeight() < 100) {
            ret = ERRCODE.SOAP_IS_ZERO;
        }
        // -9 기름이 하나도 선택되지 않은경우... 에러
        else if( mFragment.mApp.getSelectedSoap().getOilCalcList().size() == 0) {
            ret = ERRCODE.SOAP_NO_OIL;
        }
        else
        {
            // 선택된 값들에 대한 퍼센트 밸런스와 부가물 무게 체크
            restPercent = mFragment.calcRestPercent();
            restWeight = mFragment.calcRestWeight();
            
            // -10 : 선택된 지방산 비율의 합이 100 미만임.
            if(restPercent > 0) {
                ret = ERRCODE.SOAP_NO_100P;
            }
            // 지방산 검사 오류(-5, -13 또는 100을 넘은 비율)는 그대로 반환.
            else if(restPercent < 0) {
                ret = restPercent;
            }
            // -14 : 선택된 부가물의 무게가 0g임.
            else if(restWeight == ERRCODE.SOAP_ADD_0G) {
                ret = ERRCODE.SOAP_ADD_0G;
            }
            // -5 : 부가물 리스트에서 Disable 된 부가물을 선택한 경우. A negative remainder goes on to -21.
            else if(restWeight == ERRCODE.DATA_DELETED) {
                ret = restWeight;
            }
            // -17 : 비누의 INS값이 0 이하임.
            else if(mFragment.mApp.getSelectedSoap().getTotalINS() <= 0.0f) {
                ret = ERRCODE.SOAP_INS_0G;
            }
            // -18 : 비누의 NaOH 값이 0 이하임.
            else if(mFragment.mApp.getSelectedSoap().getTotalNaOH() <= 0.0f) {
                ret = ERRCODE.SOAP_NAOH_0G;
            }
            // -19 : 물의 값이 음수임.
            else if(mFragment.mApp.getSelectedSoap().getTotalWater() < 0.0f) {
                ret = ERRCODE.SOAP_WATER_0G;
            }
            // -21 : 선택된 부가물 무게의 총합이 전체비누 소재의 양을 초과함.
            else if(mFragment.mApp.getSelectedSoap().getTotalAdditiveWeight() > mFragment.mApp.getSelectedSoap().getTotalSoapWeight()) {
                ret = ERRCODE.SOAP_LT_ADD;
            }
            // -20 : 부가물이 차지하는 물의 값이 기름에서 사용된 물의 값보다 큼.
            else if(mFragment.mApp.getSelectedSoap().getAdditiveWater() > mFragment.mApp.getSelectedSoap().getOilWater()) {
                ret = ERRCODE.SOAP_ADD_GT_OIL;
            }
            // 0 : 오류 없음.
            else {
                ret = 0;
            }
        }
        
        return ret;
    }
    /**
     * OnClickListener : SoapWeightButtonOnClickListener
     */
    private View.OnClickListener SoapWeightButtonOnClickListener = new View.OnClickListener() {        
        @Override
        public void onClick(View v) {
            
            // The soap weight picker is limited to 100..9999 g.
            NumberPickerDialog dlg = new NumberPickerDialog(getActivity(),
                                                            getActivity().getString(R.string.title_24),
                                                            R.style.Dialog,
                                                            R.id.btn_soap_weight,
                                                            SoapNumberPickerListener,
                                                            getSoapButtonWeight(),
                                                            100, 9999, 0, 4, 51, " g", 0);
            dlg.show();
        }
    };
    
    /**
     * OnClickListener : NewOilButtonOnClickListener
     */
    private View.OnClickListener NewOilButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A weight of 0 blocks opening the list. The same guard is repeated in every picker
            // listener.
            if(getSoapButtonWeight() == 0) {
                MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
            } else {
                // 새기름 버튼을 누른경우... 리스트로 이동.
                // - To Param
                Intent i = new Intent(getActivity(), CheckListActivity.class);
                Bundle b = new Bundle();
                b.putInt(CheckItem.KEY, CheckItem.OIL);
                // Sends the current selection in the same format that comes back in
                // onActivityResult.
                b.putString(CheckItem.ID, mCurOilCheckedID);
                i.putExtras(b);
                // The request code must match the CheckItem.OIL case in onActivityResult.
                startActivityForResult(i, CheckItem.OIL);
                getActivity().overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
            }
        }
    };
    
    /**
     * OnClickListener : NewAdditiveButtonOnClickListener
     */
    private View.OnClickListener NewAdditiveButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 새부가물 버튼을 누른경우... 리스트로 이동.
            if(getSoapButtonWeight() == 0) {
                MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
            } else {
                // - To Param
                Intent i = new Intent(getActivity(), CheckListActivity.class);
                Bundle b = new Bundle();
                b.putInt(CheckItem.KEY, CheckItem.ADD);
                b.putString(CheckItem.ID, mCurAddCheckedID);
                i.putExtras(b);
                // The request code must match the CheckItem.ADD case in onActivityResult.
                startActivityForResult(i, CheckItem.ADD);
                getActivity().overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
            }
        }
    };

    /**
     * OnClickListener : AdditiveWaterButtonOnClickListener
     */
    private View.OnClickListener AdditiveWaterButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 전체 물의 값이 0이면 부가물이 차지하는 물을 수정할 수 없음.
            int totalWater = Math.round(mApp.getSelectedSoap().getTotalWater());
            if(totalWater == 0) {
                MakeToast.to(getActivity(), getString(R.string.msg_67));
            } else {
                int water = mApp.getSelectedSoap().getAdditiveWater(); // 현재 부가물로 잡혀있는 물의 값.

                // The picker allows up to the current additive water plus the total water. For 150
                // g and 20 g the range is 0..170 and the length is 3. Length is never below 2.
                int length = String.valueOf((totalWater + water)).length();
                if(length < 2) length = 2;
                NumberPickerDialog dlg = new NumberPickerDialog(getActivity(),
                        getActivity().getString(R.string.title_27),
                        R.style.Dialog,
                        R.id.btn_soap_weight,
                        WaterNumberPickerListener,
                        water, 0, (totalWater + water),
                        0, length, length*16, " g", 0);
                dlg.show();
            }
        }
    };

    /**
     * OnClickListener : OilButtonOnClickListener
     */
    private View.OnClickListener OilButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getSoapButtonWeight() == 0) {
                MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
            } else {
                Button b = (Button)v;
                // The maximum for this oil is whatever the other oils leave of 100%.
                int percent = calcRestPercent(b.getId(), 0);         // 선택된 버튼을 제외한 나머지 퍼센트를 구함.
                int length = String.valueOf(percent).length();
                if(length < 2) length = 2;

                NumberPickerDialog dlg = new NumberPickerDialog(getActivity(),
                                                                getActivity().getString(R.string.title_1),
                                                                R.style.Dialog,
                                                                ((Button) v).getId(),
                                                                OilNumberPickerListener,
                                                                getPercentByButton(b),
                                                                0, percent,
                                                                mApp.getSelectedSoap().getOilCalcList().get(b.getId()).getProper(),
                                                                length,
                                                                length*17, " %", 3);
                dlg.show();
            }
        }
    };
    
    /**    
     * OnClickListener : AddButtonOnClickListener
     */
    private View.OnClickListener AddButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getSoapButtonWeight() == 0) {
                MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
            } else {
                int weight   = mApp.getSelectedSoap().getTotalSoapWeight();
                int length = String.valueOf(weight).length();
                if(length < 2) length = 2;

                Button b = (Button)v;
                NumberPickerDialog dlg = new NumberPickerDialog(getActivity(),
                                                                getActivity().getString(R.string.title_26),
                                                                R.style.Dialog,
                                                                ((Button) v).getId(),
                                                                AddNumberPickerListener,
                                                                getWeightByButton(b),
                                                                0, calcRestWeight(b.getId(), 1),
                                                                length,
                                                                length*16, " g", 0);
                dlg.show();
            }
        }
    };

    /**
     * SoapNumberPickerListener (Implements)
     */
    private NumberPickerDialog.OnNumberChangeListener SoapNumberPickerListener = new NumberPickerDialog.OnNumberChangeListener() {
        @Override
        public void changeNumber(int id, int percent) {
            // An id of -1 is ignored.
            if(id != -1) {
                if(getSoapButtonWeight() == 0) {
                    MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
                } else {
                    // 현재 지정된 비누의 값에 대한 퍼센트 변경정도 인식...
                    float soapWeight = mApp.getSelectedSoap().getTotalSoapWeight();
                    // Ratio of the new weight to the old one. Going from 500 g to 750 g gives 1.5.
                    // calcOilAdditiveTables reads it, so it must be set before that call.
                    mChangeSoapPercent = (float) percent / soapWeight;

                    btnSoapWeight.setText(String.valueOf(percent)+" g");
                    mApp.getSelectedSoap().setTotalSoapWeight(percent);
                    // Additive water scales by the same ratio and is truncated. At 1.5, 20 g
                    // becomes 30 g. It is set before reCalcTotalParams so the recalculated totals
                    // include it.
                    int newAddWater = (int) (mApp.getSelectedSoap().getAdditiveWater() * mChangeSoapPercent);
                    mApp.getSelectedSoap().setAdditiveWater(newAddWater);
                    mApp.getSelectedSoap().reCalcTotalParams();
                    calcOilAdditiveTables();
                    updateTotalInfoTable();

                    // Must come after calcOilAdditiveTables. Otherwise later refreshes would
                    // rescale the additive weights again.
                    mChangeSoapPercent = 1.0f; // 초기화...
                }
            }
        }
    };
    
    /**
     * OilNumberPickerListener (Implements)
     */
    private NumberPickerDialog.OnNumberChangeListener OilNumberPickerListener = new NumberPickerDialog.OnNumberChangeListener() {
        @Override
        public void changeNumber(int id, int percent) {
            if(id != -1) {
                if(getSoapButtonWeight() == 0) {
                    MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
                } else {
                    // The model is updated before getCalcWeight is read below, so the row shows
                    // the new weight.
                    mApp.getSelectedSoap().setOilPercentAt(id, percent); // 실제 SoapInfo에 적용.
                    Button b = (Button)tableOil.findViewById(id);
                    b.setText(String.valueOf(percent)+"%");

                    // 테이블에 표시된 내용을 변경함.
                    TextView t = (TextView)tableOil.findViewById(id + ADD_INDEX);
                    t.setText(String.valueOf(Math.round(mApp.getSelectedSoap()
                              .getOilCalcList().get(id).getCalcWeight())) + " g");
                    // 전체값 변경 반영
                    updateTotalInfoTable();
                }
            }
        }
    };
    
    /**
     * AddNumberPickerListener (Implements)
     *
     * - 부가물
     */
    private NumberPickerDialog.OnNumberChangeListener AddNumberPickerListener = new NumberPickerDialog.OnNumberChangeListener() {
        @Override
        public void changeNumber(int id, int weight) {
            if(id != -1) {
                if(getSoapButtonWeight() == 0) {
                    MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
                } else {
                    // Only the button text and the totals are refreshed. Other rows keep their
                    // values.
                    mApp.getSelectedSoap().setAdditiveWeightAt(id, weight); // 실제 SoapInfo에 적용.
                    Button b = (Button)tableAdditives.findViewById(id);
                    b.setText(String.valueOf(weight)+" g");

                    // 전체값 변경 반영
                    updateTotalInfoTable();
                }
            }
        }
    };
    
    /**
     * WaterNumberPickerListener (Implements)
     *
     * - 부가물 <-> 물의 양
     */
    private NumberPickerDialog.OnNumberChangeListener WaterNumberPickerListener = new NumberPickerDialog.OnNumberChangeListener() {
        @Override
        public void changeNumber(int id, int weight) {
            if(id != -1) {
                if(getSoapButtonWeight() == 0) {
                    MakeToast.to(getActivity(), getString(R.string.label_txt_5)+getString(R.string.msg_29)); //시작 비누 무게 설정 오류
                } else {
                    // Set before reCalcTotalParams, and both run before the tables and totals are
                    // redrawn from the model.
                    mApp.getSelectedSoap().setAdditiveWater(weight);
                    mApp.getSelectedSoap().reCalcTotalParams();
                    btnAdditiveWater.setText(String.valueOf(weight)+" g");
                    calcOilAdditiveTables();
                    updateTotalInfoTable();
                }
            }
        }
    };
    
}
