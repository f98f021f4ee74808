/*
 * Keeps one writable SQLite connection for soap recipes, with oils, additives and soaps each held
 * in a built-in table and a user table. The constructor opens the database through
 * SoapDatabaseHelper and, only when that open created the file, seeds built-in rows in Chinese or
 * English depending on the device language. Insert, update and soft-delete methods first look a
 * record up by name or id through the select methods, then return a row id, a row count or a
 * negative ERRCODE value. The list queries union both tables with a computed type column and put
 * user rows in front. parseItemSet rebuilds a soap from its encoded oil and additive sets, loading
 * each item again and computing grams, NaOH, INS and water.
 */
package com.taldero.diysoap.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.taldero.diysoap.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An instance holds one open SQLiteDatabase from construction until close, and every query and
 * write method uses that handle directly, so after close the methods cannot run until
 * resetDbConnection opens the file again.
 */
public class SoapDatabaseAdapter {

	/**
	 * Tag for the info and error messages below; updateFavoriteSoap and deleteAllFavoriteSoap log
	 * their affected-row counts under a separate tag.
	 */
	private static final String TAG = "SoapDatabaseAdapter";
	/**
	 * The one connection every method uses. The constructor sets it and resetDbConnection replaces
	 * it, so a handle returned earlier by getDB is closed after a reset.
	 */
	private SQLiteDatabase db;
	/**
	 * Read only by selectAllOilWithCheckItem, to fetch the two label strings placed before the INS
	 * and SAP values, so that method needs a live Context.
	 */
	private Context mContext;
	
	/* Start Define Constant values */
	public interface ItemType
	{
		public static final int OIL = 0;
		public static final int ADDITIVES = 1;
	}
	/**
	 * The values 0 and 1 are written into the computed type column of every union query, stored as
	 * the third field of each oil_set and add_set entry, and passed as the table argument of the
	 * select methods, so changing them breaks stored soaps. Methods that pick a table test one
	 * constant and send every other value to the other table, and which constant they test varies:
	 * insertOil sends 2 to builtin_oil while selectOil and deleteOil send it to user_oil.
	 */
	public interface TableType
	{
		public static final int BUILTIN = 0;
		public static final int USERS = 1;
		public static final int ALL = 2;
	}
	// OilInfo information field number 
	public interface OILFIELD
	{
		/**
		 * The oil queries read columns by these positions, so the oil tables must keep this column
		 * order.
		 */
		public static final int ID=0;
		public static final int NAME=1;
		public static final int SAP_VAL=2;
		public static final int INS_VAL=3;
		public static final int PROP_VOL=4;
		public static final int FEATURE=5;
		public static final int COMMENT=6;
		public static final int DISABLE=7;
		public static final int TABLETYPE=8; // Extra Field for only marking the table type (0: built-in ; 1: users)
	}
	
	// SoapInfo information field number
	public interface SOAPFIELD
	{
		/**
		 * Positions of the twelve stored soap columns, as returned by the all-fields projection
		 * and by SELECT *. parseItemSet reads by these, and the union queries read their appended
		 * type column at 12, one past the last stored column.
		 */
		public static final int ID=0;
		public static final int NAME=1;
		public static final int UDATE=2;
		public static final int WEIGHT=3;
		public static final int OIL_SET=4;
		public static final int ADD_SET=5;
		public static final int ADD_WATER=6;
		public static final int IMG_PATH=7;
		public static final int FEATURE=8;
		public static final int COMMENT=9;
		public static final int DIFFICULTY=10;
		public static final int FAVORITE=11;
		public static final int TABLETYPE=12; // Extra Field for only marking the table type (0: built-in ; 1: users)
	}

	// AdditiveInfo information field number
	public interface ADDFIELD
	{
		/**
		 * Positions of the five stored additive columns; the union queries read their appended
		 * type column at 5.
		 */
		public static final int ID=0;
		public static final int NAME=1;
		public static final int FEATURE=2;
		public static final int COMMENT=3;
		public static final int DISABLE=4;
		public static final int TABLETYPE=5; // Extra Field for only marking the table type (0: built-in ; 1: users)
	}
	
	// Data status
	public interface ERRCODE
	{
		/**
		 * Every code is zero or negative, so one long can carry either a new row id or a code.
		 * db.insert returns -1 when SQLite rejects a row, which is the same value as
		 * DATA_NOTFOUND, and updateSoap also turns a failed update into -1.
		 */
		public static final int DATA_NORMAL = 0; //Data normal
		public static final int DATA_NOTFOUND = -1; //Zero data
		public static final int DATA_EXISTS = -2; //Exist data
		public static final int DATA_NULL = -3; //Data is null
		public static final int DATA_DUPLICATE = -4; //Data duplicates
		public static final int DATA_DELETED = -5; //Deleted
		public static final int DATA_FAILED = -6; //Failed
		public static final int DATA_REPLACE = -7; //Exist-->will replace
		
		/* Soap ERROR CODE */
		public static final int SOAP_NO_WEIGHT = -8; // MISSING SOAP WEIGHT
		/**
		 * The recipe-check codes continue the negative sequence from -8, so none of them equals a
		 * data-status code above.
		 */
		public static final int SOAP_NO_OIL = -9; // MISSING OIL SET
		public static final int SOAP_NO_100P = -10; // MISSING OIL SET or PERCENTAGE IS NOT COMPLETE 
		public static final int SOAP_NO_NAME = -11; // MISSING SOAP NAME
		public static final int SOAP_IS_ZERO = -12; // Soap weight is 0g
		public static final int SOAP_OIL_0P = -13; // 0% or less in oil
		public static final int SOAP_ADD_0G = -14; // Added weight is 0g or less than 0g
		public static final int SOAP_ADD_OVER = -15;
		public static final int SOAP_OIL_0W = -16; // Oil weight is less than 0g
		public static final int SOAP_INS_0G = -17; // INS Value is less than 0g
		public static final int SOAP_NAOH_0G = -18; // Naoh Weight is 0g or less than 0g
		public static final int SOAP_WATER_0G = -19; // Water Weight is 0g or less than 0g
		public static final int SOAP_ADD_GT_OIL = -20; // Additive water weight > Oil water weight
		public static final int SOAP_LT_ADD = -21;
		/* Soap ERROR CODE */
	}
	
	/* End Define Constant values */

	public SoapDatabaseAdapter(Context c) {
		// The helper stays local; after the open, only its isDbCreated flag is consulted, and the
		// handle it returns is kept in db for the life of the adapter.
		SoapDatabaseHelper dbHelper = new SoapDatabaseHelper(c);
		
		// getWritableDatabase automatically creates the db for us, but only if necessary
		db = dbHelper.getWritableDatabase();
		// Seeding runs only when the helper reports that this open created the file, so later
		// launches keep user edits. Any device whose language code is zh takes the Chinese rows
		// and every other language takes the English ones. Both branches write the same ids and
		// numeric values and differ only in text, so stored soaps resolve to the same oils either
		// way.
		mContext = c;

		// If the database was created at this point then it hasn't been populated with any data yet, so let's do that
		if (dbHelper.isDbCreated()) {

			/* oil_id,oil_name,sap_value,ins_value,proper_volume[%],feature,comment,disable */
			/* add_id,add_name,feature,comment,disable */
			if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.toString())
					|| Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.toString())
					|| Locale.getDefault().getLanguage().equals(Locale.TAIWAN.toString())
					|| Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.toString())){
				
				/******************************************
				 * CHINESE
				 ******************************************/
				/* add soap data */
				db.execSQL( "REPLACE INTO builtin_soap (soap_id,soap_name,soap_date,soap_weight,oil_set,add_set,add_water,img_path,feature,comment,difficulty,favorite) VALUES (1, '\u6ecb\u6f64\u57fa\u672c\u7682', strftime('%Y/%m/%d', 'now'), 700, '1,10,0$2,44,0$3,20,0$13,10,0$14,3,0$17,13,0', '', 0, '', '\u6ecb\u6f64\u76ae\u819a\u3001\u5177\u4fdd\u6fd5\u6548\u679c', '\u6700\u57fa\u672c\u7c21\u6613\u88fd\u4f5c\u7684\u6ecb\u6f64\u578b\u80a5\u7682', 1.5, 0" + ");" );
				
				/* add oil data */
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (1 ,'\u6930\u5b50\u6cb9'      , 0.19  , 258, 30, '\u624b\u5de5\u7682\u57fa\u790e\u6cb9\u8102\u4e4b\u4e00\uff0c\u8d77\u6ce1\u5ea6\u8207\u6d17\u6de8\u529b\u4f73', '\u53ef\u505a\u51fa\u8d77\u6ce1\u5ea6\u9ad8\u3001\u6d17\u6de8\u529b\u5f37\u7684\u7682(\u8272\u6fa4\u504f\u767d)\uff0c\u800c\u4e14\u8cea\u5730\u4e5f\u5920\u786c\u3002\u505a\u5bb6\u4e8b\u7682\u6642\uff0c\u82e5\u642d\u914d\u82a5\u82b1\u6cb9\u6216\u6a44\u6b16\u6cb9\uff0c\u6d17\u6de8\u529b\u66f4\u4f73\uff0c\u53c8\u4e0d\u6703\u50b7\u624b\uff1b\u4e0d\u904e\uff0c\u5982\u679c\u662f\u505a\u6c90\u6d74\u7682\uff0c\u6930\u5b50\u6cb9\u7528\u91cf\u5efa\u8b70\u63a7\u5236\u572820%\u4ee5\u5167\uff0c\u904e\u9ad8\u7684\u6bd4\u4f8b\u6703\u8b93\u808c\u819a\u4e7e\u6f80\u3002\u51ac\u5929\u6642\uff0c\u6930\u5b50\u6cb9\u5bb9\u6613\u6210\u56fa\u614b\uff0c\u9700\u9694\u6c34\u52a0\u71b1\u5f8c\u518d\u4f7f\u7528\u3002', 0);");
				// The seeded soap written above stores its oils as id,percent,type entries joined
				// by $: builtin oils 1, 2, 3, 13, 14 and 17 at 10, 44, 20, 10, 3 and 13 percent,
				// which add up to 100, for a 700 g batch with an empty additive set and 0 additive
				// water. All of those oil ids are seeded here, and parseItemSet needs them when
				// the soap is read. REPLACE with fixed ids gives each id exactly the listed values
				// even if a row with that id already existed.
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (2 ,'\u6a44\u6b16\u6cb9'      , 0.134 , 109, 0 , '\u624b\u5de5\u7682\u57fa\u790e\u6cb9\u8102\u4e4b\u4e00\uff0c\u6ecb\u6f64\u5ea6\u9ad8\uff0c\u8b93\u808c\u819a\u7dca\u7dfb\u6709\u5f48\u6027', '\u5c6c\u65bc\u8edf\u6027\u6cb9\u8102\uff0c\u542b\u6709\u5929\u7136\u7dad\u751f\u7d20E\u53ca\u7682\u5316\u7269\u6210\u4efd\uff0c\u53ef\u4fc3\u9032\u81a0\u539f\u86cb\u767d\u589e\u751f\uff0c\u7dad\u6301\u808c\u819a\u5f48\u6027\u8207\u6d3b\u529b\uff0c\u5177\u6709\u6975\u4f73\u7684\u4fdd\u6fd5\u8207\u6ecb\u6f64\u5ea6\u3002\u9664\u4e86\u8207\u5176\u4ed6\u6cb9\u9b6f\u6df7\u5408\u4e4b\u5916\uff0c\u4e5f\u9069\u5408\u505a100%\u7d14\u6a44\u6b16\u7682\uff0c\u6d17\u8d77\u4f86\u975e\u5e38\u7684\u6ecb\u6f64\uff0c\u4f46\u6ce1\u6cab\u8f03\u5c11\uff0c\u800c\u4e14\u6cb9\u6027\u808c\u819a\u4e0d\u9069\u7528(\u53ef\u80fd\u6703\u9577\u75d8\u75d8)\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (3 ,'\u68d5\u6ada\u6cb9'      , 0.141 , 145, 30, '\u624b\u5de5\u7682\u57fa\u790e\u6cb9\u8102\u4e4b\u4e00\uff0c\u53ef\u8b93\u7682\u66f4\u52a0\u7d2e\u5be6\u8010\u7528', '\u5c6c\u65bc\u786c\u6027\u6cb9\u8102\uff0c\u53ef\u63d0\u9ad8\u7682\u7684\u786c\u5ea6\uff0c\u505a\u51fa\u6eab\u548c\u4e14\u539a\u5be6\u624b\u5de5\u7682\uff0c\u4e0d\u6613\u6eb6\u5316\u3001\u8edf\u721b\u3002\u4f46\u56e0\u70ba\u6d17\u8d77\u4f86\u6ce1\u6cab\u8f03\u5c11\uff0c\u901a\u5e38\u6703\u642d\u914d\u6930\u5b50\u6cb9\u4f7f\u7528\uff0c\u5efa\u8b70\u7528\u91cf\u7d0410%~20%\u3002\u51ac\u5929\u6642\uff0c\u68d5\u6ada\u6cb9\u6703\u8b8a\u5f97\u8f03\u70ba\u6fc3\u7a20\uff0c\u9700\u9694\u6c34\u52a0\u71b1\u5f8c\u518d\u4f7f\u7528\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (4 ,'\u5927\u8c46/\u9ec3\u8c46\u6cb9' , 0.135 , 61 , 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (5 ,'\u8475\u82b1\u6cb9'      , 0.134 , 63 , 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (6 ,'\u7be6\u9ebb\u6cb9'      , 0.128 , 95 , 30, '\u8edf\u6027\u6cb9\u8102\uff0c\u517c\u5177\u76ae\u819a\u4fee\u8b77\u8207\u67d4\u8edf\u9aee\u7d72\u7684\u529f\u7528', '\u53ef\u505a\u51fa\u8d77\u6ce1\u5ea6\u9ad8\u3001\u5177\u900f\u660e\u611f\u7684\u7682\uff0c\u4fdd\u6fd5\u5ea6\u4f73\u3001\u6d17\u611f\u6eab\u548c\uff0c\u5c24\u5176\u5c0d\u65bc\u6709\u6591\u9ede\u554f\u984c\u7684\u808c\u819a\uff0c\u6709\u7f8e\u767d\u3001\u4fee\u8b77\u7684\u4f5c\u7528\u3002\u6b64\u5916\uff0c\u84d6\u9ebb\u6cb9\u4e2d\u7684\u6210\u5206(\u84d6\u9ebb\u9178\u9187)\uff0c\u53ef\u8b93\u9aee\u7d72\u8b8a\u5f97\u67d4\u9806\uff0c\u6240\u4ee5\u5e38\u7528\u4f86\u505a\u6d17\u9aee\u7682\uff0c\u5efa\u8b70\u7528\u91cf\u7d045~20%\uff0c\u5982\u679c\u8d85\u904e20%\uff0c\u4f5c\u51fa\u4f86\u7684\u7682\u5bb9\u6613\u8edf\u721b\u3001\u4e0d\u6613\u812b\u6a21\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (7 ,'\u82a5\u82b1\u6cb9'      , 0.124 , 56 , 50, '\u8edf\u6027\u6cb9\u8102\uff0c\u4fdd\u6fd5\u5ea6\u9ad8', '\u4fdd\u6fd5\u529b\u5f37\uff0c\u6ce1\u6cab\u6eab\u548c\u3001\u7d30\u7dfb\uff0c\u6d17\u8d77\u4f86\u6e05\u723d\u4e0d\u9ecf\u81a9\uff0c\u800c\u4e14\u50f9\u683c\u4e5f\u6bd4\u8f03\u4fbf\u5b9c\u3002\u4f46\u56e0\u70ba\u82a5\u82b1\u6cb9\u5c6c\u8edf\u6027\u6cb9\u8102\uff0c\u6240\u4ee5\u7528\u91cf\u5b9c\u63a7\u5236\u572820%\u4ee5\u5167\uff0c\u4e26\u914d\u786c\u6027\u6cb9\u9b6f\u4f7f\u7528(\u5982\uff1a\u6930\u5b50\u6cb9\u3001\u68d5\u6ada\u6cb9)\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (8 ,'\u767d\u6cb9'        , 0.135 , 115, 50, '\u53ef\u63d0\u4f9b\u80a5\u7682\u7684\u786c\u5ea6\uff0c\u6d17\u611f\u6e05\u723d\u6ecb\u6f64', '\u53ef\u505a\u51fa\u539a\u5be6\u3001\u786c\u5ea6\u5920\u7684\u7682\uff0c\u6d17\u8d77\u4f86\u6eab\u548c\u3001\u6e05\u723d\u3001\u6ecb\u6f64\uff0c\u6ce1\u6cab\u4e5f\u5f80\u7d30\u7dfb\uff0c\u800c\u4e14\u50f9\u683c\u4e0d\u9ad8\u3001\u53d6\u5f97\u65b9\u4fbf\uff0c\u5efa\u8b70\u7528\u91cf\u7d04\u70ba\u7e3d\u6cb9\u91cd\u768420%\u4ee5\u5167\u3002\u56e0\u70ba\u767d\u6cb9\u662f\u5448\u56fa\u9ad4\u5976\u6cb9\u72c0\uff0c\u9700\u9694\u6c34\u52a0\u71b1\u5f8c\u518d\u4f7f\u7528\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (9 ,'\u7389\u7c73\u6cb9'      , 0.136 , 69 , 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (10,'\u82b1\u751f\u6cb9'      , 0.136 , 99 , 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (11,'\u8461\u8404\u7c7d\u6cb9'    , 0.13  , 66 , 20, '\u5c6c\u65bc\u6e05\u723d\u578b\u8edf\u6027\u6cb9\u8102\uff0c\u4e00\u822c\u6216\u654f\u611f\u808c\u819a\u7686\u9069\u7528', '\u5bcc\u542b\u591a\u7a2e\u7dad\u751f\u7d20\uff0c\u4e14\u5bb9\u6613\u5438\u6536\uff0c\u6ef2\u900f\u529b\u4f73\uff0c\u5177\u6709\u6ecb\u6f64\u3001\u4fdd\u6fd5\u3001\u6297\u6c27\u5316\u7b49\u529f\u6548\u3002\u5c6c\u65bc\u6e05\u723d\u578b\u7684\u8edf\u6027\u6cb9\u8102\uff0c\u5efa\u8b70\u7528\u91cf\u7d04\u70ba10%\u4ee5\u5167(\u8d85\u904e10%\uff0c\u624b\u5de5\u7682\u5bb9\u6613\u8b8a\u8cea)\uff0c\u4e26\u9808\u642d\u914d\u786c\u6027\u6cb9\u8102\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (12,'\u829d\u9ebb\u6cb9'      , 0.133 , 81 , 10, '\u6709\u52a9\u65bc\u6297\u8001\u5316\uff0c\u9069\u5408\u505a\u81c9\u90e8\u7528\u7682\u6216\u6d17\u9aee\u7682', '\u5bcc\u542b\u9223\u3001\u9435\u3001\u7dad\u751f\u7d20E\u8207B1\u3001\u4e0d\u98fd\u548c\u8102\u80aa\u9178\uff0c\u5176\u4e2d\u7dad\u751f\u7d20E\u66f4\u9ad8\u905440%\u4ee5\u4e0a\uff0c\u53ef\u8b02\u662f\u5929\u7136\u7684\u6297\u6c27\u5316\u5291\uff0c\u4e0d\u4f46\u6709\u52a9\u65bc\u6297\u8001\u5316\uff0c\u5b83\u7684\u4fdd\u6fd5\u5ea6\u4e5f\u4e0d\u932f\uff0c\u80fd\u8b93\u808c\u819a\u8b8a\u5f97\u66f4\u67d4\u6ed1\u7d30\u7dfb\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (13,'\u7c73\u7ce0\u6cb9'      , 0.128 , 70 , 40, '\u6ecb\u6f64\u7f8e\u767d\u9069\u5408\u7f3a\u6c34\u6027\u6216\u719f\u9f61\u808c\u819a', '\u7c73\u7ce0\u6cb9\u5177\u6709\u4fdd\u6fd5\u3001\u6297\u6c27\u5316\u7684\u529f\u6548\uff0c\u4e26\u53ef\u6291\u5236\u9ed1\u8272\u7d20\u751f\u6210\uff0c\u8b93\u808c\u819a\u8b8a\u5f97\u767d\u6de8\u3002\u800c\u4e14\u56e0\u70ba\u6ecb\u6f64\u6548\u679c\u5f88\u597d\uff0c\u7279\u5225\u9069\u5408\u719f\u9f61\u6216\u662f\u808c\u819a\u4e7e\u71e5\u8005\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (14,'\u751c\u674f\u4ec1\u6cb9'     , 0.136 , 97 , 0 , '\u89aa\u819a\u6027\u8207\u6ecb\u6f64\u5ea6\u7686\u4f73\uff0c\u53ef\u6539\u5584\u76ae\u819a\u767c\u7662', '\u56e0\u70ba\u89aa\u819a\u6027\u6975\u4f73\uff0c\u4e26\u53ef\u6539\u5584\u808c\u819a\u4e7e\u71e5\u3001\u767c\u7662\u7b49\u554f\u984c\uff0c\u5e38\u7528\u4f86\u7576\u4f5c\u5b30\u5152\u7682\u7684\u7528\u6cb9\uff0c\u5c0d\u65bc\u4e7e\u6027\u6216\u654f\u611f\u6027\u808c\u819a\u4e5f\u9069\u7528\u3002\u6d17\u8d77\u4f86\u6ce1\u6cab\u7684\u89f8\u611f\u975e\u5e38\u7d30\u7dfb\u4e14\u6ecb\u6f64\u5594\uff01', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (15,'\u674f\u6838\u6cb9'      , 0.135 , 91 , 0 , '\u5c6c\u65bc\u6e05\u723d\u578b\u6cb9\u8102\uff0c\u9069\u7528\u65bc\u554f\u984c\u808c\u819a', '\u5bcc\u542b\u591a\u7a2e\u7dad\u751f\u7d20\uff0c\u5177\u6709\u9ad8\u6ef2\u900f\u529b\u8207\u9ad8\u4fdd\u6fd5\u5ea6\uff0c\u5c0d\u808c\u819a\u5e38\u71df\u7fa9\uff0c\u9069\u5408\u819a\u8272\u881f\u9ec3\u6216\u4e7e\u71e5\u3001\u654f\u611f\u3001\u767c\u708e\u7b49\u554f\u984c\u808c\u819a\uff0c\u5efa\u8b70\u7528\u91cf\u7d04\u70ba10~50%\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (16,'\u871c\u881f\u6cb9'      , 0.069 , 84 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (17,'\u4e73\u6cb9\u6728\u679c\u8102'   , 0.128 , 116, 20, '\u6eab\u548c\u3001\u4fdd\u6eab\uff0c\u6ce1\u6cab\u8f03\u7dbf\u5bc6', '\u53ef\u505a\u51fa\u8cea\u5730\u8f03\u786c\uff0c\u6ce1\u6cab\u50cf\u4e73\u971c\u4e00\u6a23\u7dbf\u5bc6\u7684\u624b\u5de5\u7682\u3002\u4fdd\u6fd5\u5ea6\u6975\u4f73\uff0c\u5177\u9632\u66ec\u6548\u679c\uff0c\u53ef\u5f37\u5316\u76ae\u819a\u514d\u75ab\u80fd\u529b\uff0c\u800c\u4e14\u6d17\u611f\u6eab\u548c\uff0c\u5b30\u5152\u3001\u4e2d\u4e7e\u6027\u3001\u654f\u611f\u6027\u53ca\u66ec\u5f8c\u808c\u819a\u7686\u9069\u7528\uff0c\u4e5f\u53ef\u7528\u65bc\u6d17\u9aee\u7682\u4e2d\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (18,'\u916a\u68a8\u6cb9'      , 0.133 , 99 , 30, '\u6eab\u548c\u6ecb\u6f64\uff0c\u9069\u5408\u4e7e\u6027\u808c\u819a\u6216\u554f\u984c\u808c\u819a', '\u6ecb\u6f64\u5ea6\u975e\u5e38\u9ad8\uff0c\u4e14\u5bb9\u6613\u5438\u6536\uff0c\u9069\u4e7e\u6027\u808c\u819a\u4f7f\u7528\uff0c\u4e0d\u4f46\u80fd\u67d4\u5ae9\u819a\u8cea\u3001\u64ab\u5e73\u7d30\u7d0b\uff0c\u9084\u5177\u6709\u4fee\u8b77\u3001\u93ae\u5b9a\u808c\u819a\u7684\u529f\u7528\uff0c\u82e5\u6709\u76ae\u819a\u708e\u7b49\u554f\u984c\u8005\uff0c\u52a0\u5165\u916a\u68a8\u6cb9\u6709\u52a9\u65bc\u6539\u5584\u76ae\u819a\u6703\u6cc1\uff0c\u5982\uff1a\u6fd5\u75b9\u3002\u5e02\u552e\u916a\u68a8\u6cb9\u5206\u70ba\u7cbe\u88fd\u3001\u672a\u7cbe\u88fd\u5169\u7a2e\uff0c\u6bd4\u8f03\u5efa\u8b70\u8cfc\u8cb7\u672a\u7cbe\u88fd\u904e\u7684\u6cb9\uff0c\u71df\u990a\u6210\u5206\u8f03\u9ad8\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (19,'\u53ef\u53ef\u8102'      , 0.137 , 157, 25, '\u4fdd\u6ebc\u6548\u679c\u4f73\uff0c\u53ef\u63d0\u4f9b\u624b\u5de5\u7682\u7684\u786c\u5ea6', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (20,'\u699b\u679c\u6cb9'      , 0.136 , 94 , 5 , '\u8edf\u6027\u6cb9\u8102\uff0c\u4fdd\u6fd5\u5ea6\u6975\u4f73\uff0c\u6709\u52a9\u65bc\u6297\u8001\u5316', '\u5bcc\u542b\u68d5\u6ada\u6cb9\u9178\u3001\u7926\u7269\u8cea\uff0c\u8207\u7dad\u751f\u7d20A\u3001B\u3001E\uff0c\u4e0d\u4f46\u4fdd\u6fd5\u5ea6\u76f8\u7576\u51fa\u8272\uff0c\u800c\u4e14\u9084\u6709\u8edf\u5316\u6ecb\u6f64\u7684\u6548\u679c\uff0c\u6240\u6709\u975e\u5e38\u9069\u5408\u7576\u4f5c\u6d17\u81c9\u7682\u7684\u6750\u6599\uff0c\u4f46\u6ce1\u6cab\u8f03\u5c11\u3002\u4f7f\u7528\u5f8c\u8acb\u653e\u5165\u51b0\u7bb1\u51b7\u85cf\uff0c\u4ee5\u5ef6\u9577\u6cb9\u54c1\u7684\u4fdd\u5b58\u671f\u9650\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (21,'\u6708\u898b\u8349\u6cb9'     , 0.13  , 30 , 0 , '\u5c6c\u65bc\u8edf\u6027\u6cb9\u8102\uff0c\u53ef\u8212\u7de9\u76ae\u819a\u7570\u5e38\u72c0', '\u5bcc\u542b\u591a\u5143\u4e0d\u5305\u548c\u4e9e\u9ebb\u6cb9\u9178\u3001\u6b21\u4e9e\u9ebb\u4ec1\u9178\uff0c\u6709\u52a9\u65bc\u91cd\u5efa\u808c\u819a\u7d30\u80de\uff0c\u6062\u5fa9\u5149\u6fa4\u8207\u5f48\u6027\uff0c\u975e\u5e38\u9069\u5408\u719f\u9f61\u6216\u554f\u984c\u808c\u819a(\u5982\uff1a\u6ebc\u75b9\u3001\u767c\u6de1)\uff0c\u4f46\u6d17\u8d77\u4f86\u6bd4\u8f03\u6c92\u6709\u6ce1\u6cab\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (22,'\u590f\u5a01\u5937\u6838\u679c'   , 0.135 , 24 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (23,'\u8377\u8377\u82ad\u6cb9'     , 0.069 , 11 , 6 , '\u5c6c\u65bc\u690d\u7269\u881f\uff0c\u9069\u5408\u719f\u9f61\u808c\u819a\uff0c\u4e26\u53ef\u4fdd\u8b77\u9aee\u7d72', '\u5bcc\u542b\u7dad\u751f\u7d20D\u3001\u86cb\u767d\u8cea\uff0c\u6709\u4fdd\u6ebc\u3001\u9396\u6c34\u7684\u529f\u6548\uff0c\u800c\u4e14\u6ef2\u900f\u529b\u9ad8\uff0c\u6210\u5206\u8207\u4eba\u9ad4\u808c\u819a\u7684\u6cb9\u8102\u975e\u5e38\u63a5\u8fd1\uff0c\u6240\u4ee5\u5bb9\u6613\u88ab\u5438\u6536\uff0c\u5e38\u7528\u4f86\u88fd\u4f5c\u4fdd\u7fa9\u54c1\u6216\u8b77\u9aee\u54c1\u3002\u5efa\u8b70\u7528\u91cf\u7d0410%\u4ee5\u5167\uff0c\u5982\u679c\u8d85\u904e10%\uff0c\u4f5c\u51fa\u4f86\u7684\u7682\u53ef\u80fd\u6703\u592a\u8edf\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (24,'\u6fb3\u6d32\u80e1\u6843\u6cb9'   , 0.139 , 119, 6 , '\u5c6c\u65bc\u8edf\u6027\u6cb9\u8102\uff0c\u6709\u52a9\u65bc\u6297\u8001\u5316', '\u5bcc\u542b\u68d5\u6ada\u6cb9\u9178\uff0c\u53ef\u5ef6\u7de9\u808c\u819a\u8001\u5316\u901f\u5ea6\u3002\u5c6c\u65bc\u8edf\u6027\u6cb9\u8102\uff0c\u901a\u5e38\u6703\u642d\u914d\u5176\u4ed6\u6cb9\u8102\u4e00\u8d77\u4f7f\u7528\uff0c\u6d17\u8d77\u4f86\u6c92\u6709\u4ec0\u9ebc\u6ce1\u6cab\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (25,'\u8292\u679c\u8102'      , 0.137 , 146, 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (26,'\u68d5\u6ada\u679c\u6cb9'    , 0.156 , 227, 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (27,'\u5c0f\u9ea5\u80da\u82bd\u6cb9'   , 0.132 , 58 , 0 , '\u5c6c\u65bc\u6e05\u723d\u578b\u6cb9\u8102\uff0c\u5177\u6709\u6297\u6c27\u5316\u7684\u529f\u6548', '\u5bcc\u542b\u7dad\u751f\u7d20E\uff0c\u53ef\u6297\u6c27\u5316\uff0c\u6709\u52a9\u65bc\u6de1\u5316\u75a4\u75d5\uff0c\u70ba\u6e05\u723d\u578b\u6cb9\u8102\uff0c\u8d77\u6ce1\u5ea6\u9ad8\uff0c\u5efa\u8b70\u7528\u91cf\u7d045%\u4ee5\u5167\u3002\u56e0\u70ba\u5c0f\u9ea5\u80da\u82bd\u6cb9\u662f\u5f88\u597d\u7684\u5b89\u5b9a\u5291\uff0c\u5165\u7682\u53ef\u5ef6\u9577\u7682\u7684\u4fdd\u5b58\u671f\u9650\uff0c\u4f46\u6cb9\u54c1\u672c\u8eab\u5bb9\u6613\u6c27\u5316\uff0c\u958b\u5c01\u5f8c\u8acb\u653e\u5165\u51b0\u7bb1\u4e2d\u4fdd\u5b58\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (28,'\u73ab\u7470\u679c\u6cb9'    , 0.138 , 16 , 0 , '\u4fc3\u9032\u7d44\u7e54\u65b0\u751f\uff0c\u6539\u5584\u554f\u984c\u808c\u819a', '\u5bcc\u542b\u591a\u7a2e\u7dad\u751f\u7d20\uff0c\u53ef\u4fc3\u9032\u81a0\u539f\u86cb\u767d\u589e\u751f\uff0c\u8b93\u808c\u819a\u6c70\u820a\u63db\u65b0\uff0c\u6062\u5fa9\u5230\u539f\u672c\u67d4\u767d\u3001\u6709\u5f48\u6027\u3001\u7121\u75d5\u7684\u808c\u819a\u72c0\u614b\u3002\u4f46\u56e0\u70ba\u6cb9\u8cea\u8f03\u9ecf\u7a20\uff0c\u5fc5\u9808\u642d\u914d\u8f03\u6e05\u6de1\u7684\u6cb9\u8102\u4f86\u88fd\u7682\uff0c\u5efa\u8b70\u7528\u91cf\u7d045%\u4ee5\u5167\uff0c\u4e00\u65e6\u904e\u91cf\uff0c\u6703\u4f7f\u624b\u5de5\u7682\u5bb9\u6613\u8b8a\u8cea\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (29,'\u8c6c\u6cb9'        , 0.138 , 139, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (30,'\u725b\u8102\u6cb9'      , 0.141 , 147, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (31,'\u7f8a\u6bdb\u8102\u6cb9'     , 0.0741, 83 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (32,'\u582a\u5730\u91cc\u62c9\u81d8'   , 0.038 , 32 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (33,'\u5c71\u8336\u82b1/\u82e6\u8336\u6cb9', 0.1362, 108, 50, '\u5c0d\u808c\u819a\u6216\u982d\u76ae\u90fd\u6709\u4e0d\u932f\u7684\u529f\u6548', '\u5bcc\u542b\u7dad\u751f\u7d20A\u3001E\uff0c\u4e0d\u4f46\u4fdd\u6fd5\u5ea6\u9ad8\uff0c\u9069\u5408\u808c\u819a\u4f7f\u7528\uff0c\u9084\u5177\u6709\u4fc3\u9032\u982d\u76ae\u8840\u6db2\u5faa\u74b0\u3001\u6e1b\u5c11\u843d\u9aee\u3001\u589e\u52a0\u982d\u9aee\u5149\u6fa4\u7b49\u529f\u6548\uff0c\u56e0\u6b64\u4e5f\u5e38\u7528\u4f86\u505a\u6d17\u9aee\u7682\uff0c\u5c6c\u65bc\u8010\u7528\u4e14\u5b89\u5b9a\u7684\u6cb9\u54c1\uff0c\u5efa\u8b70\u7528\u91cf\u7d04\u70ba30%\u4ee5\u5167\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (34,'\u786c\u8102\u9178'      , 0.141 , 157, 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (35,'\u7d05\u82b1\u6cb9'      , 0.136 , 47 , 20, '', '', 0);");

				// Additive rows carry no numbers, only the name, the feature and comment text, and
				// the disable flag. The seeded ids run from 1 to 13 and then 15 in both language
				// branches.
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(1 ,'\u827e\u8349'  , '\u9a45\u9664\u90aa\u6c23\uff0c\u6027\u6eab', '\u53ef\u9a45\u9664\u90aa\u6c23\u3002\u6027\u6eab\uff0c\u6709\u6696\u5b50\u5bae\u3001\u5bd2\u6fd5\u3001\u6b62\u795e\u7d93\u75db\u95dc\u7bc0\u708e\u7b49\u529f\u80fd\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(2 ,'\u5496\u5561\u6e23', '\u53bb\u89d2\u8cea', '\u6e05\u6f54\u53bb\u89d2\u8cea\uff0c\u56e0\u70ba\u542b\u6709\u5496\u5561\u6e23\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(3 ,'\u725b\u5976' , '\u6ecb\u6f64', '\u6ecb\u6f64\u76ae\u819a', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(4 ,'\u5de6\u624b\u9999', '\u93ae\u5b9a\u3001\u4fee\u5fa9\u529f\u80fd', '\u65b0\u9bae\u5de6\u624b\u9999\u6c41\u6db2\u5c0d\u64e6\u50b7\u3001\u5200\u50b7\u3001\u71d2\u71d9\u50b7\u3001\u868a\u87f2\u54ac\u50b7\u3001\u7121\u540d\u816b\u75db\u3001\u7594\u7621\u3001\u8033\u6735\u767c\u708e\u3001\u5589\u56a8\u75db\u7b49\u6df1\u5177\u529f\u6548\u3002\u5176\u6bba\u83cc\u6548\u679c\u5c0d\u76ae\u819a\u4e5f\u6709\u76f8\u7576\u5927\u7684\u5e6b\u52a9\uff0c\u50cf\u662f\u8102\u6f0f\u6027\u76ae\u819a\u708e\u3001\u6fd5\u75b9\u3001\u7c89\u523a\u3001\u904e\u654f\u3001\u76ae\u819a\u4e7e\u88c2\u3001\u982d\u76ae\u7684\u6bdb\u56ca\u708e\u3002\u7528\u5de6\u624b\u9999\u6ce1\u6fa1\uff0c\u53ef\u4ee5\u7f8e\u767d\u76ae\u819a\u3001\u6d88\u9664\u75b2\u52de\u3001\u53bb\u9664\u5404\u7a2e\u76ae\u819a\u766c\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(5 ,'\u8336\u8449\u6c34', '\u7f8e\u767d', '\u5bcc\u542b\u7dad\u751f\u7d20C\uff0c\u5c0d\u808c\u819a\u6709\u5f88\u597d\u7684\u7f8e\u767d\u6548\u679c\u3002\u8207\u540c\u6a23\u5bcc\u542b\u7dad\u751f\u7d20C\u7684\u6ab8\u6aac\u76f8\u6bd4\uff0c\u7da0\u8336\u4e0d\u542b\u9178\u6027\uff0c\u4e0d\u6703\u523a\u6fc0\u76ae\u819a', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(6 ,'\u767e\u9999\u679c', '\u53bb\u89d2\u8cea\uff0c\u589e\u52a0\u62b5\u6297\u529b', '\u542b\u7dad\u4ed6\u547dA\u3001B\u3001C\u53ca\u80fa\u57fa\u9178\u4ee5\u53ca\u5929\u7136\u6c34\u679c\u679c\u9178\uff0c\u80fd\u7d30\u7dfb\u808c\u819a\uff0c\u6eab\u548c\u53bb\u9664\u8001\u5ee2\u89d2\u8cea\uff0c\u589e\u52a0\u808c\u819a\u7684\u62b5\u6297\u529b\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(7 ,'\u8606\u8588'  , '\u6d88\u708e', '\u53ef\u6cbb\u7642\u9752\u6625\u75d8\u3001\u9762\u76b0\u7b49\uff0c\u82e5\u6709\u50b7\u53e3\u6642\uff0c\u53ef\u4ee5\u6d88\u708e\u3001\u6d88\u816b\u3001\u6b62\u7662\u3001\u6b62\u75db\u3001\u4e26\u52a0\u5feb\u7652\u5408\u7684\u901f\u5ea6\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(8 ,'\u8591\u6bcd'  , '\u4fc3\u9032\u8840\u6db2\u5faa\u74b0', '\u53ef\u4fc3\u9032\u8840\u6db2\u5faa\u74b0\uff0c\u9632\u6b62\u624b\u8173\u51b0\u51b7\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(9 ,'\u6842\u82b1'  , '\u653e\u9b06\uff0c\u589e\u52a0\u8840\u6db2\u5faa\u74b0', '\u9999\u5473\u6e05\u6670\uff0c\u52a0\u901f\u8840\u6db2\u5faa\u74b0\u3002\u6709\u52a9\u653e\u9b06\u5fc3\u60c5\u3002\u88fd\u4f5c\u6642\u5fc5\u9808\u6d78\u6ce1\u6cb9\u4e2d\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(10,'\u8584\u8377\u7cbe\u6cb9', '\u9a45\u868a\uff0c\u63d0\u795e', '\u795e\u60c5\u6e05\u6c23\u723d\uff0c\u53c8\u6709\u9a45\u868a\u4f5c\u7528\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(11,'\u8336\u6a39\u7cbe\u6cb9'  , '\u6bba\u83cc', '\u6297\u83cc\uff0c\u6bba\u83cc\u3002\u53ef\u9069\u7528\u65bc\u6709\u75d8\u75d8\u554f\u984c\u76ae\u819a\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(12,'\u751c\u6a59\u7cbe\u6cb9'  , '\u6ecb\u6f64\uff0c\u6392\u6bd2', '\u53ef\u4fc3\u9032\u767c\u6c57\uff0c\u6709\u52a9\u6392\u51fa\u6bd2\u7d20\uff0c\u6ecb\u6f64\u3001\u6eab\u548c\u3001\u4e0d\u523a\u6fc0\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(13,'\u9999\u8305\u7cbe\u6cb9'  , '\u9a45\u868a\uff0c\u868a\u87f2\u53ee\u54ac\u4e0d\u9069', '\u6709\u9a45\u868a\u4f5c\u7528\uff0c\u53ef\u6539\u5584\u868a\u87f2\u53ee\u54ac\u4e0d\u9069\u3002', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(15,'\u6ab8\u6aac\u8349\u7cbe\u6cb9', '\u6297\u83cc\u3001\u8abf\u7bc0\u6cb9\u8102', '\u53ef\u6297\u83cc\u3001\u8abf\u7bc0\u6cb9\u8102\u3002\u53ef\u6539\u5584\u9ef4\u83cc\u611f\u67d3\uff08\u4f8b\uff1a\u9999\u6e2f\u8173..)\uff0c\u6539\u5584\u6bdb\u5b54\u7c97\u5927\u6216\u7c89\u523a\u3002', 0);");
			}else{
				
				/******************************************
				 * ENGLISH
				 ******************************************/
				/* add soap data */
				db.execSQL( "REPLACE INTO builtin_soap (soap_id,soap_name,soap_date,soap_weight,oil_set,add_set,add_water,img_path,feature,comment,difficulty,favorite) VALUES (1, 'Moisturizing Soap', strftime('%Y/%m/%d', 'now'), 700, '1,10,0$2,44,0$3,20,0$13,10,0$14,3,0$17,13,0', '', 0, '', 'Moisturizing your skin, retaining the water.', 'The easiest moisturizing soap to make.', 1.5, 0" + ");" );
				
				/* add oil data */
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (1 ,'Coconut Oil'     , 0.19  , 258, 30, '', '', 0);");
				// The English seed soap above uses the same oil_set string as the Chinese one, so
				// it resolves to the same oils and percentages here. Feature and comment are
				// stored as empty strings rather than null, which matters because the update
				// methods call replace on them.
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (2 ,'Olive Oil'       , 0.134 , 109, 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (3 ,'Palm Oil'        , 0.141 , 145, 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (4 ,'Soybean Oil'     , 0.135 , 61 , 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (5 ,'Sunflower Oil'   , 0.134 , 63 , 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (6 ,'Castor Oil'      , 0.128 , 95 , 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (7 ,'Canola Oil'      , 0.124 , 56 , 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (8 ,'Hydrogenated Shortening' , 0.135 , 115, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (9 ,'Corn Oil'        , 0.136 , 69 , 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (10,'Peanut Oil'      , 0.136 , 99 , 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (11,'Grape Seed Oil'  , 0.13  , 66 , 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (12,'Sesame Oil'      , 0.133 , 81 , 10, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (13,'Rice Bran Oil'   , 0.128 , 70 , 40, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (14,'Sweet Almond Oil', 0.136 , 97 , 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (15,'Almond Oil'      , 0.135 , 91 , 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (16,'Beeswax Oil'     , 0.069 , 84 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (17,'Shea Butter'     , 0.128 , 116, 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (18,'Avocado Oil'     , 0.133 , 99 , 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (19,' Cocoa Butter'   , 0.137 , 157, 25, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (20,'Hazelnut Oil'    , 0.136 , 94 , 5 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (21,'Evening Primrose Oil', 0.13  , 30 , 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (22,'Kukui Nut Oil'   , 0.135 , 24 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (23,'Jojoba Oil'      , 0.069 , 11 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (24,'Macadamia Oil'   , 0.139 , 119, 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (25,'Mango Butter'    , 0.137 , 146, 20, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (26,'Red Palm Oil'    , 0.156 , 227, 30, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (27,'Wheat Germ Oil'  , 0.132 , 58 , 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (28,'Rosehip Oil'     , 0.138 , 16 , 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (29,'Lard'            , 0.138 , 139, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (30,'Beef Tallow'     , 0.141 , 147, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (31,'Lanolin '        , 0.0741, 83 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (32,'Candelilla Wax'  , 0.038 , 32 , 6 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (33,'Camellia Oil'    , 0.1362, 108, 50, '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (34,'Stearic Acid'    , 0.141 , 157, 0 , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_oil (oil_id,oil_name,sap_value,ins_value,proper_volume,feature,comment,disable) VALUES (35,'Safflower Oil'   , 0.136 , 47 , 20, '', '', 0);");

				// The English additives keep the Chinese ids, with empty feature and comment text.
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(1 ,'Mugwort'       , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(2 ,'Coffee Grounds', '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(3 ,'Milk'          , '', '', 0);");			
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(4 ,'Patchouli'     , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(5 ,'Green Tea Extracts', '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(6 ,'Passion Fruit' , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(7 ,'Aloe Vera'     , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(8 ,'Ginger'        , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(9 ,'Osmanthus'     , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(10,'Peppermint Essential Oil', '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(11,'Tea Tree Essential Oil'  , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(12,'Citrus Essential Oil'    , '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(13,'Citronella Essential Oil', '', '', 0);");
				db.execSQL( "REPLACE INTO builtin_add (add_id,add_name,feature,comment,disable) VALUES(15,'Lemongrass Essential Oil', '', '', 0);");
				
			}
			
			// Each REPLACE above runs outside any explicit transaction, so SQLite commits each one
			// separately as it runs.
			Log.d(TAG, "REPLACE DATABASE DATA FINISHED!!");
			
		}

	}

	/**
	 * Returns the shared handle itself. Closing it, or calling resetDbConnection, affects every
	 * holder and every method of this adapter.
	 */
	public SQLiteDatabase getDB() {
		return db;
	}
	
	/**
	 * Closes the current handle and reopens the database file at a fixed path in read-write mode
	 * without going through SoapDatabaseHelper, so no creation, upgrade or seeding takes place.
	 * Without the create flag, the file must already exist for the open to succeed.
	 */
	public void resetDbConnection(){
		close();
		db = SQLiteDatabase.openDatabase("/data/data/com.taldero.diysoap/databases/diy_soap.db", null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * The null and isOpen checks let close run on a handle that is already closed, or was never
	 * opened, without an error.
	 */
	public void close() {
		if(db != null && db.isOpen())
			db.close();
	}
	
	/* delete all tables' records */
	public void deleteAllData(){
		// All seven deletes share one transaction. If any of them throws, endTransaction runs
		// without a success mark and every table keeps its rows; otherwise every table is emptied.
		db.beginTransaction();
		try{
			db.delete("builtin_oil", null, null);
			db.delete("user_oil", null, null);

			db.delete("builtin_add", null, null);
			db.delete("user_add", null, null);

			db.delete("builtin_soap", null, null);
			db.delete("user_soap", null, null);
			
			db.delete("builtin_lang", null, null);
			 
			db.setTransactionSuccessful();
			
		}finally{
			db.endTransaction();
		}
		
		// SQLite cannot run VACUUM inside a transaction, so it comes after endTransaction; it
		// rebuilds the file to give back the space the deletes freed. The tables stay empty
		// afterwards, because the constructor seeds only when it creates the file.
		db.execSQL("vacuum");
	}


	/**
	 * OIL SECTION
	 */
	public long insertOil(OilInfo oi){
		// Names are unique across both oil tables together. The method returns the new row id on
		// insert, the id of a reused disabled row, DATA_DUPLICATE when an enabled oil already has
		// the name, or -1 from db.insert when SQLite rejects the row.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(oi == null || oi.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		// Both tables are searched by exact name, and both lookups include disabled rows. A
		// builtin match takes precedence; the user match is considered only when the builtin table
		// has no row with that name.
		OilInfo oilBExists = selectOil(oi.getName(), TableType.BUILTIN);
		OilInfo oilUExists = selectOil(oi.getName(), TableType.USERS);
		
		if(oilBExists != null){
			
			// A disabled row with the same name is a soft-deleted oil, so the incoming values
			// overwrite it instead of adding a second row with that name, and the row is enabled
			// again only if oi carries disable 0. updateOilToReplace picks the user row when both
			// tables hold the name. Example: deleting user oil Lard sets its disable to 1, and
			// inserting Lard again reuses that row and its id.
			if(oilBExists.getDisable() == 1)
				tmp_row = updateOilToReplace(oi); // table will be updated
			else
				tmp_row = ERRCODE.DATA_DUPLICATE;
		}
		else if(oilUExists != null){
 
			if(oilUExists.getDisable() == 1){
				tmp_row = updateOilToReplace(oi); // table will be updated
			}else
				tmp_row = ERRCODE.DATA_DUPLICATE;
		}
		else{
			db.beginTransaction();
			try{
	
				if (oi.getName() != null){
					
					String oilName = oi.getName().replace("\\", "\\\\").replace("'", "'");
					// Feature and comment must be non-null, like the name. Because a null throws
					// NullPointerException here, inside the try, that exception is not caught by
					// the SQLException handler: finally ends the transaction without a success
					// mark and the exception reaches the caller.
					String oilFeature = oi.getFeature().replace("\\", "\\\\").replace("'", "'");
					String oilComment = oi.getComment().replace("\\", "\\\\").replace("'", "'");
	
					ContentValues v = new ContentValues();
					v.put("oil_name", oilName);
					v.put("sap_value", oi.getSapValue());
					v.put("ins_value", oi.getInsValue());
					v.put("proper_volume", oi.getProperVolume());
					v.put("feature", oilFeature);
					v.put("comment", oilComment);
					v.put("disable", oi.getDisable());
					
					// Only USERS selects user_oil; every other type value, ALL included, inserts
					// into builtin_oil. oil_id is not put, so SQLite assigns it and db.insert
					// returns that new rowid.
					String tableName = "";
					if(oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
						tableName = "user_oil";
					else
						tableName = "builtin_oil"; // Default use in builtin
					
					tmp_row = db.insert(tableName, null, v);
	
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting oil", e);
			}finally {
				db.endTransaction();
			}
		}
		
		return tmp_row;
	}

	// Only update exist data
	public long updateOil(OilInfo oi){
		// Returns the affected-row count, which is 1 when the id exists, DATA_NOTFOUND when no row
		// in oi's table has oi's id, DATA_DUPLICATE when another oil in either table already uses
		// the new name, or 0 if the update threw. The row is addressed by id, so a rename keeps
		// its id.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(oi == null || oi.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		// Existence is checked only in the table oi names, and the update is written to that same
		// table, so this method cannot move an oil between tables.
		OilInfo oilExists = selectOil(oi.getID(), oi.getTableType());
		
		if(oilExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND; // Data no found 
		}else{
		 
			// The oil's own id is excluded in its own table only, so keeping the current name does
			// not count as a duplicate, while the other table's row with the same id still does.
			OilInfo oilBExists = selectOil(oi.getName(), TableType.BUILTIN, (oi.getTableType() == TableType.BUILTIN) ? String.valueOf(oi.getID()) : "");
			OilInfo oilUExists = selectOil(oi.getName(), TableType.USERS, (oi.getTableType() == TableType.BUILTIN) ? "" : String.valueOf(oi.getID()));
			
			// Disabled rows count as well. Example: renaming user oil 5 to Olive Oil while builtin
			// oil 2 already has that name finds the builtin row and returns DATA_DUPLICATE, even
			// if builtin oil 2 is disabled.
			if(oilBExists != null || oilUExists != null){
				tmp_row = ERRCODE.DATA_DUPLICATE;
			}else{
				
				db.beginTransaction();
				try{
		
					if (oi.getName() != null){
						
						String oilName = oi.getName().replace("\\", "\\\\").replace("'", "'");
						String oilFeature = oi.getFeature().replace("\\", "\\\\").replace("'", "'");
						String oilComment = oi.getComment().replace("\\", "\\\\").replace("'", "'");
		
						ContentValues v = new ContentValues();
						v.put("oil_name", oilName);
						v.put("sap_value", oi.getSapValue());
						v.put("ins_value", oi.getInsValue());
						v.put("proper_volume", oi.getProperVolume());
						v.put("feature", oilFeature);
						v.put("comment", oilComment);
						v.put("disable", oi.getDisable());
						
						String tableName = "";
						if(oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
							tableName = "user_oil";
						else
							tableName = "builtin_oil"; // Default use in builtin
						
						// oil_id is bound as a parameter. The value stored in tmp_row is SQLite's
						// count of changed rows, not a row id as in insertOil.
						tmp_row = db.update(tableName, v, "oil_id=?", new String[]{String.valueOf(oi.getID())});
		
					}
					db.setTransactionSuccessful();
					
				} catch (SQLException e){
					Log.e(TAG, "Error inserting oil", e);
				}finally {
					db.endTransaction();
				}
			}
		}
		
		return tmp_row;
	}

	// Overwrite the record that has the same name
	public long updateOilToReplace(OilInfo oi){
		// Overwrites a same-named row with every field of oi and keeps that row's id; oi's own id
		// and table type play no part. The method returns that id, DATA_NOTFOUND when neither
		// table has the name, or 0 if the update threw.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(oi == null || oi.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		OilInfo oilBExists = selectOil(oi.getName(), TableType.BUILTIN);
		OilInfo oilUExists = selectOil(oi.getName(), TableType.USERS);
		
		if(oilBExists == null && oilUExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
 
			long replaceID = 0;
			int tableType = 0;
			
			// When both tables hold the name, the user test runs second and wins, so the user row
			// is overwritten and the builtin one is left alone. Example: builtin id 3 and user id
			// 9 both named Palm Oil give replaceID 9 in user_oil.
			if(oilBExists != null){
				replaceID = oilBExists.getID();
				tableType = TableType.BUILTIN;
			}
			if(oilUExists != null){
				replaceID = oilUExists.getID();
				tableType = TableType.USERS;
			}
				
			db.beginTransaction();
			try{
	
				if (oi.getName() != null){
					
					String oilName = oi.getName().replace("\\", "\\\\").replace("'", "'");
					String oilFeature = oi.getFeature().replace("\\", "\\\\").replace("'", "'");
					String oilComment = oi.getComment().replace("\\", "\\\\").replace("'", "'");
	
					ContentValues v = new ContentValues();
					v.put("oil_name", oilName);
					v.put("sap_value", oi.getSapValue());
					v.put("ins_value", oi.getInsValue());
					v.put("proper_volume", oi.getProperVolume());
					v.put("feature", oilFeature);
					v.put("comment", oilComment);
					v.put("disable", oi.getDisable());

					String tableName = "";
					if(tableType == SoapDatabaseAdapter.TableType.USERS)
						tableName = "user_oil";
					else
						tableName = "builtin_oil"; // Default use in builtin
					
					// The affected-row count is discarded; the id found by the lookup is returned
					// whatever the update changed.
					db.update(tableName, v, "oil_id=?", new String[]{String.valueOf(replaceID)});
					tmp_row = replaceID; // return the row ID
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting oil", e);
			}finally {
				db.endTransaction();
			}
		}
		
		return tmp_row;
	}

	// Only update the disable field to 1
	public int deleteOil(OilInfo oi){
		// Soft delete: disable becomes 1 and the row stays, so soaps whose oil_set lists this id
		// can still be rebuilt by parseItemSet, and insertOil can later reuse the name. The method
		// returns DATA_DELETED, DATA_NOTFOUND when the id is absent from oi's table, or
		// DATA_FAILED when the update changes no row.
		int tmp_row = ERRCODE.DATA_NORMAL;
		if(oi == null || oi.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		OilInfo oilExists = selectOil(oi.getID(), oi.getTableType());
		
		if(oilExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
 
			db.beginTransaction();
			try{
	
				if (oi.getName() != null){
					
					ContentValues v = new ContentValues();
					v.put("disable", "1"); // Set to disable.
					
					String tableName = "";
					// The test here is on BUILTIN, so every other table type, ALL included,
					// targets user_oil; this is the reverse of insertOil and updateOil.
					if(oi.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
						tableName = "builtin_oil"; // Default use in builtin
					else
						tableName = "user_oil";
					
					int updatedRow = db.update(tableName, v, "oil_id=?", new String[]{String.valueOf(oi.getID())});
			
					// The early return still runs the finally block, which ends the transaction
					// without a success mark, so it rolls back; the update had changed nothing
					// anyway.
					if (updatedRow == 0){
						tmp_row = ERRCODE.DATA_FAILED;
						return tmp_row;
					}
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting oil", e);
			}finally {
				db.endTransaction();
			}
			
			tmp_row = ERRCODE.DATA_DELETED;
		}
		
		return tmp_row;
	}

	// SELECT * FROM TABLE WHERE oil_id = ? LIMIT 1
	public OilInfo selectOil(long id, int table){
		// Looks up one oil by id and returns null when no row has that id. Any table value other
		// than BUILTIN reads user_oil. The cursor is read by OILFIELD positions, and the row has
		// no type column, so the argument is recorded as the oil's table type.
		OilInfo oi = null;
		Cursor c;
		String selection = "";
		
		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_oil";
		else
			selection = "user_oil";

		c = db.query(selection, SoapDatabaseHelper.OilFields.ALL_FIELDS_ARR,
				"oil_id = ?", new String[]{String.valueOf(id)},
				null, null, null, "1");

		if (c.moveToFirst()) {
			oi = new OilInfo();
			oi.setID(c.getLong(OILFIELD.ID));
			oi.setName(c.getString(OILFIELD.NAME));
			oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
			oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
			oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
			oi.setFeature(c.getString(OILFIELD.FEATURE));
			oi.setComment(c.getString(OILFIELD.COMMENT));
			oi.setDisable(c.getInt(OILFIELD.DISABLE));
			oi.setTableType(table);
			
		}
		// On an empty result moveToFirst returns false and oi stays null; the cursor is closed in
		// both cases before returning.
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return oi;
	}
	
	// SELECT * FROM TABLE WHERE oil_name = ? LIMIT 1
	public OilInfo selectOil(String name, int table){
		// The name is bound as a parameter, and LIMIT 1 returns at most one row even when the
		// table holds the name more than once. Disabled rows match too, which is how insertOil
		// finds soft-deleted oils to reuse.
		OilInfo oi = null;
		Cursor c;
		String selection = "";
		String oilName = name.replace("\\", "\\\\").replace("'", "'");
		
		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_oil";
		else
			selection = "user_oil";
		
		c = db.query(selection, SoapDatabaseHelper.OilFields.ALL_FIELDS_ARR,
				"oil_name = ? ", new String[]{oilName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			oi = new OilInfo();
			oi.setID(c.getInt(OILFIELD.ID));
			// The returned name is the caller's original argument, not the text read from the row.
			oi.setName(name);
			oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
			oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
			oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
			oi.setFeature(c.getString(OILFIELD.FEATURE));
			oi.setComment(c.getString(OILFIELD.COMMENT));
			oi.setDisable(c.getInt(OILFIELD.DISABLE));
			oi.setTableType(table);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return oi;
	}

	// SELECT * FROM TABLE WHERE oil_name = ? AND oil_id != ? LIMIT 1
	public OilInfo selectOil(String name, int table, String except_id){
		OilInfo oi = null;
		Cursor c;
		String selection = "";
		// An empty except_id searches every row. The id is appended as SQL text; every caller here
		// passes "" or String.valueOf of a numeric id, so it holds only digits.
		String oilName = name.replace("\\", "\\\\").replace("'", "'");
		String ex_id = "";
		if(except_id.length() > 0)
			ex_id = "AND oil_id != "+except_id;
		
		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_oil";
		else
			selection = "user_oil";

		// With except_id 5 the WHERE becomes oil_name = ? AND oil_id != 5, so the row being edited
		// is skipped and any other row with the name still matches.
		c = db.query(selection, SoapDatabaseHelper.OilFields.ALL_FIELDS_ARR,
				"oil_name = ? "+ex_id, new String[]{oilName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			oi = new OilInfo();
			oi.setID(c.getInt(OILFIELD.ID));
			oi.setName(name);
			oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
			oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
			oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
			oi.setFeature(c.getString(OILFIELD.FEATURE));
			oi.setComment(c.getString(OILFIELD.COMMENT));
			oi.setDisable(c.getInt(OILFIELD.DISABLE));
			oi.setTableType(table);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return oi;
	}
	
	/**
	 * Returns every oil, enabled or disabled, from either table whose name is in the list. Each
	 * parsed name is bound through its own placeholder, so the number of question marks always
	 * equals names.length.
	 */
	public ArrayList<OilInfo> selectMultiOilByName(String name_list) {
		ArrayList<OilInfo> list = new ArrayList<OilInfo>();

		// The names may be given plain or already quoted
		String[] names = parseNameList(name_list);

		// UNION merges only rows that are equal in every column, and the type column differs
		// between the two halves, so rows from different tables are never merged. SELECT * plus
		// the type makes the type the ninth column, which is read at OILFIELD.TABLETYPE.
		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_oil "+
				"UNION "+
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_oil)AS T " +
				"WHERE oil_name IN ("+placeholders(names.length)+") " +
				"ORDER BY type, oil_id;";
		
		Cursor c = db.rawQuery(sql, names);

		if (c.moveToFirst()){
			do{
				OilInfo oi = new OilInfo();
				oi.setID(c.getInt(OILFIELD.ID));
				oi.setName(c.getString(OILFIELD.NAME));
				oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
				oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
				oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
				oi.setFeature(c.getString(OILFIELD.FEATURE));
				oi.setComment(c.getString(OILFIELD.COMMENT));
				oi.setDisable(c.getInt(OILFIELD.DISABLE));
				oi.setTableType(c.getInt(OILFIELD.TABLETYPE));

				// The cursor returns builtin rows first and then user rows, each in ascending id.
				// Inserting user rows at index 0 reverses them and puts them in front of the
				// builtin ones: cursor order B1, B2, U5, U7 becomes U7, U5, B1, B2. The other list
				// methods below build their lists the same way.
				if (oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, oi);
				else
					list.add(oi);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return list;
	}
	
	// idSet format id,type$id2,type2$id3,type3$......$id(of order)
	public ArrayList<OilInfo> selectMultiOilByID(String id_list) {
		ArrayList<OilInfo> list = new ArrayList<OilInfo>();
		String b_ids = "";
		String u_ids = "";
		
		// Entries are split on $ and their fields on commas. Each entry needs both an id and a
		// type, so an empty id_list fails at t[1] with ArrayIndexOutOfBoundsException. The id is
		// trimmed but the type is not, so the type part must be bare digits.
		String[] temp = id_list.split("\\$");
		for(String s : temp){
			String[] t = s.split(",");
			
			int type = Integer.parseInt(t[1]);
			// Parsing into a long means that only digits reach the SQL text built below, where the
			// ids are inlined rather than bound.
			long oilId = Long.parseLong(t[0].trim());
			
			if(type == SoapDatabaseAdapter.TableType.BUILTIN)
				b_ids += oilId +",";
			else
				u_ids += oilId +",";
		}

		// Drops the trailing comma. Example: 3,0$7,1$5,0 gives b_ids 3,5 and u_ids 7. When one
		// side has no ids, its IN list is empty, which SQLite accepts and which matches nothing,
		// so only the other table contributes rows.
		if(b_ids.length() > 0)
			b_ids = b_ids.substring(0, b_ids.length() - 1);
		if(u_ids.length() > 0)
			u_ids = u_ids.substring(0, u_ids.length() - 1);

		
		// Each half filters by id before the union. The result follows type and id order, not the
		// order of id_list, and an id given twice still yields its row only once.
		String sql = "SELECT * FROM (" +
				"SELECT *, (" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_oil WHERE oil_id IN (" + b_ids +") "+
				"UNION "+
				"SELECT *, (" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_oil WHERE oil_id IN (" + u_ids +")) AS T " +
				"ORDER BY type, oil_id;";
		
		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				OilInfo oi = new OilInfo();
				oi.setID(c.getInt(OILFIELD.ID));
				oi.setName(c.getString(OILFIELD.NAME));
				oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
				oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
				oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
				oi.setFeature(c.getString(OILFIELD.FEATURE));
				oi.setComment(c.getString(OILFIELD.COMMENT));
				oi.setDisable(c.getInt(OILFIELD.DISABLE));
				oi.setTableType(c.getInt(OILFIELD.TABLETYPE));

				if (oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, oi);
				else
					list.add(oi);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return list;
	}
	
	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<OilInfo> selectAllOil(){
		// Lists both tables with disabled rows included, ordered as described for
		// selectMultiOilByName: user oils from highest id down, then builtin oils from lowest id
		// up.
		Log.i(TAG,"selectAllOil - start");
		
		ArrayList<OilInfo> list = new ArrayList<OilInfo>();

		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_oil " +
				"UNION " +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_oil)AS T " +
				"ORDER BY type,oil_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				OilInfo oi = new OilInfo();
				oi.setID(c.getInt(OILFIELD.ID));
				oi.setName(c.getString(OILFIELD.NAME));
				oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
				oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
				oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
				oi.setFeature(c.getString(OILFIELD.FEATURE));
				oi.setComment(c.getString(OILFIELD.COMMENT));
				oi.setDisable(c.getInt(OILFIELD.DISABLE));
				oi.setTableType(c.getInt(OILFIELD.TABLETYPE));

				if (oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, oi);
				else
					list.add(oi);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		Log.i(TAG,"selectAllOil - end");
		return list;
	}

	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 WHERE disable = 0 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<OilInfo> selectAllOilWithoutDisable(){
		ArrayList<OilInfo> list = new ArrayList<OilInfo>();

		// The disable filter sits on the outer query, so it applies after the union to rows from
		// both tables alike.
		String sql = "SELECT * FROM ("+
			"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_oil" +
			" UNION "+
			"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_oil)AS T "+
			"WHERE disable = 0 "+
			"ORDER BY type,oil_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				OilInfo oi = new OilInfo();
				oi.setID(c.getInt(OILFIELD.ID));
				oi.setName(c.getString(OILFIELD.NAME));
				oi.setSapValue(c.getFloat(OILFIELD.SAP_VAL));
				oi.setInsValue(c.getInt(OILFIELD.INS_VAL));
				oi.setProperVolume(c.getInt(OILFIELD.PROP_VOL));
				oi.setFeature(c.getString(OILFIELD.FEATURE));
				oi.setComment(c.getString(OILFIELD.COMMENT));
				oi.setDisable(c.getInt(OILFIELD.DISABLE));
				oi.setTableType(c.getInt(OILFIELD.TABLETYPE));

				if (oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, oi);
				else
					list.add(oi);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}
	
	// Get oil checkbox listview
	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 WHERE disable = 0 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<CheckItemInfo> selectAllOilWithCheckItem(){
		// Builds one CheckItemInfo per enabled oil, holding the id, the name, a formatted detail
		// string and the table type. The inner selects name six columns, so the positions here are
		// 0 id, 1 name, 2 ins_value, 3 sap_value, 4 disable and 5 type, not the OILFIELD
		// positions.
		ArrayList<CheckItemInfo> list = new ArrayList<CheckItemInfo>();

		String sql = "SELECT * FROM (SELECT "+
				"oil_id, "+
				"oil_name, "+
				"ins_value, "+
				"sap_value,"+
				"disable, "+
				"(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_oil" +
				" UNION SELECT "+
				"oil_id, "+
				"oil_name, "+
				"ins_value, "+
				"sap_value,"+
				"disable, "+
				"(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_oil)AS T" +
				" WHERE disable = 0" +
				" ORDER BY type,oil_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				// The detail string shows INS and then SAP, each after its resource label and each
				// wrapped in a blue font tag. Example: coconut oil with INS 258 and SAP 0.19 gives
				// label1: <font color=#0c9de8>258</font> / label2: <font
				// color=#0c9de8>0.19</font>.
				String value = mContext.getString(R.string.label_txt_1) + ": "+
						"<font color=#0c9de8>"+String.valueOf(c.getInt(2))+"</font>" +
						" / "+mContext.getString(R.string.label_txt_2)+": "+
						"<font color=#0c9de8>"+String.valueOf(c.getFloat(3)+"</font>");
				CheckItemInfo oi = new CheckItemInfo(c.getInt(0), c.getString(1),value,c.getInt(5));
				if (oi.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, oi);
				else
					list.add(oi);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}

	/**
	 * Additive SECTION
	 */

	public long insertAdditive(AdditiveInfo ai){
		// Follows the same rules as insertOil for the additive tables. It returns a new row id,
		// the id of a reused disabled row, DATA_DUPLICATE when an enabled additive already has the
		// name, or -1 from db.insert when SQLite rejects the row. Only name, feature, comment and
		// disable are stored.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(ai == null || ai.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		AdditiveInfo addBExists = selectAdditive(ai.getName(), TableType.BUILTIN);
		AdditiveInfo addUExists = selectAdditive(ai.getName(), TableType.USERS);
		
		if(addBExists != null){
			
			// A disabled same-named row is overwritten through updateAdditiveToReplace, which
			// chooses the user row when both tables hold the name, even if the match found here
			// was the builtin one.
			if(addBExists.getDisable() == 1)
				tmp_row = updateAdditiveToReplace(ai); // table will be updated
			else
				tmp_row = ERRCODE.DATA_DUPLICATE;

		}
		else if(addUExists != null){
 
			if(addUExists.getDisable() == 1)
				tmp_row = updateAdditiveToReplace(ai); // table will be updated
			else
				tmp_row = ERRCODE.DATA_DUPLICATE;

		}
		else{
			db.beginTransaction();
			try{
	
				if (ai.getName() != null){
					
					String addName = ai.getName().replace("\\", "\\\\").replace("'", "'");
					// Feature and comment must be non-null; a null throws NullPointerException,
					// which escapes the SQLException handler after the transaction is rolled back.
					String addFeature = ai.getFeature().replace("\\", "\\\\").replace("'", "'");
					String addComment = ai.getComment().replace("\\", "\\\\").replace("'", "'");
					
					ContentValues v = new ContentValues();
					v.put("add_name", addName);
					v.put("feature", addFeature);
					v.put("comment", addComment);
					v.put("disable", ai.getDisable());
					
					String tableName = "";
					// Only USERS selects user_add; every other type value, ALL included, goes to
					// builtin_add.
					if(ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
						tableName = "user_add";
					else
						tableName = "builtin_add"; // Default use in builtin
				
					tmp_row = db.insert(tableName, null, v);
	
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting oil", e);
			}finally {
				db.endTransaction();
			}
		}
		
		return tmp_row;
	}
	
	// Only update exist data
	public long updateAdditive(AdditiveInfo ai){
		// Returns the affected-row count, DATA_NOTFOUND when the id is absent from ai's table, or
		// DATA_DUPLICATE when another additive in either table, enabled or disabled, already has
		// the new name.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(ai == null || ai.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		AdditiveInfo addExists = selectAdditive(ai.getID(), ai.getTableType());
		
		if(addExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
			// As in updateOil, the own id is excluded in the additive's own table only.
			AdditiveInfo addBExists = selectAdditive(ai.getName(), TableType.BUILTIN, (ai.getTableType() == TableType.BUILTIN) ? String.valueOf(ai.getID()) : ""); 
			AdditiveInfo addUExists = selectAdditive(ai.getName(), TableType.USERS, (ai.getTableType() == TableType.BUILTIN) ? "" : String.valueOf(ai.getID())); 
					
			if(addBExists != null || addUExists != null){
				tmp_row = ERRCODE.DATA_DUPLICATE;
			}else{
				
				db.beginTransaction();
				try{
		
					if (ai.getName() != null){
						
						String addName = ai.getName().replace("\\", "\\\\").replace("'", "'");
						String addFeature = ai.getFeature().replace("\\", "\\\\").replace("'", "'");
						String addComment = ai.getComment().replace("\\", "\\\\").replace("'", "'");
						
						ContentValues v = new ContentValues();
						v.put("add_name", addName);
						v.put("feature", addFeature);
						v.put("comment", addComment);
						v.put("disable", ai.getDisable());
						
						String tableName = "";
						if(ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
							tableName = "user_add";
						else
							tableName = "builtin_add"; // Default use in builtin
					
						// The count of changed rows becomes the return value; if the update
						// throws, the value stays 0.
						tmp_row = db.update(tableName, v, "add_id=?", new String[]{String.valueOf(ai.getID())});
		
					}
					db.setTransactionSuccessful();
					
				} catch (SQLException e){
					Log.e(TAG, "Error inserting additive", e);
				}finally {
					db.endTransaction();
				}
			}
		}
		
		return tmp_row;
	}

	// Overwrite the record that has the same name
	public long updateAdditiveToReplace(AdditiveInfo ai){
		// Overwrites the same-named row with ai's name, feature, comment and disable flag, keeps
		// that row's id, and returns it; ai's own id and table type play no part.
		long tmp_row = ERRCODE.DATA_NORMAL;
		if(ai == null || ai.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		AdditiveInfo addBExists = selectAdditive(ai.getName(), TableType.BUILTIN);
		AdditiveInfo addUExists = selectAdditive(ai.getName(), TableType.USERS);
		
		if(addBExists == null && addUExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND; 
		}else{
 
			long replaceID = 0;
			int tableType = 0;
			
			// When both tables hold the name, the user test runs second and wins, so the builtin
			// row with that name is left unchanged.
			if(addBExists != null){
				replaceID = addBExists.getID();
				tableType = TableType.BUILTIN;
			}
			if(addUExists != null){
				replaceID = addUExists.getID();
				tableType = TableType.USERS;
			}
				
			
			db.beginTransaction();
			try{
	
				if (ai.getName() != null){
					
					String addName = ai.getName().replace("\\", "\\\\").replace("'", "'");
					String addFeature = ai.getFeature().replace("\\", "\\\\").replace("'", "'");
					String addComment = ai.getComment().replace("\\", "\\\\").replace("'", "'");
					
					ContentValues v = new ContentValues();
					v.put("add_name", addName);
					v.put("feature", addFeature);
					v.put("comment", addComment);
					v.put("disable", ai.getDisable());
					
					String tableName = "";
					if(tableType == SoapDatabaseAdapter.TableType.USERS)
						tableName = "user_add";
					else
						tableName = "builtin_add"; // Default use in builtin
				
					db.update(tableName, v, "add_id=?", new String[]{String.valueOf(replaceID)}); // Update exist disable record to replace
	
					tmp_row = replaceID;
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting additive", e);
			}finally {
				db.endTransaction();
			}
		}
		
		return tmp_row;
	}

	// Only update the disable field to 1
	public int deleteAdditive(AdditiveInfo ai){
		// Soft delete like deleteOil: disable becomes 1, so soaps listing the additive still
		// resolve in parseItemSet and insertAdditive can reuse the name. Returns DATA_DELETED,
		// DATA_NOTFOUND or DATA_FAILED.
		int tmp_row = ERRCODE.DATA_NORMAL;
		if(ai == null || ai.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		AdditiveInfo addExists = selectAdditive(ai.getID(), ai.getTableType());
		
		if(addExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
			db.beginTransaction();
			try{
	
				if (ai.getName() != null){
					
					ContentValues v = new ContentValues();
					v.put("disable", "1"); // Set db disable field to 1.
						
					String tableName = "";
					// The test is on BUILTIN, so every other table type deletes from user_add.
					if(ai.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
						tableName = "builtin_add"; // Default use in builtin
					else
						tableName = "user_add";
	
					int updatedRow = db.update(tableName, v, "add_id=?", new String[]{String.valueOf(ai.getID())});
	
					// Returning here still runs finally, which ends the transaction without a
					// success mark.
					if (updatedRow == 0){
						tmp_row = ERRCODE.DATA_FAILED;
						return tmp_row;
					}
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){ 
				Log.e(TAG, "Error deleting additives", e);
			}finally {
				db.endTransaction();
			}
			
			tmp_row = ERRCODE.DATA_DELETED;
		}
		return tmp_row;
	}

	// SELECT * FROM TABLE WHERE add_id = ? LIMIT 1
	public AdditiveInfo selectAdditive(long id, int table){
		// Looks up by id in one table and returns null when the id is absent; any value other than
		// BUILTIN reads user_add. The row has no type column, so the argument is recorded as the
		// type.
		AdditiveInfo ai = null;
		Cursor c;
		String selection = "";

		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_add";
		else
			selection = "user_add";
		
		c = db.query(selection, SoapDatabaseHelper.AddFields.ALL_FIELDS_ARR,
				"add_id = ? ", new String[]{String.valueOf(id)},
				null, null, null, "1");

		if (c.moveToFirst()) {
			ai = new AdditiveInfo();
			ai.setID(c.getInt(ADDFIELD.ID));
			ai.setName(c.getString(ADDFIELD.NAME));
			ai.setFeature(c.getString(ADDFIELD.FEATURE));
			ai.setComment(c.getString(ADDFIELD.COMMENT));
			ai.setDisable(c.getInt(ADDFIELD.DISABLE));
			ai.setTableType(table);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return ai;
	}
	
	// SELECT * FROM TABLE2 WHERE add_name = ? LIMIT 1
	// SELECT * FROM TABLE3 WHERE add_name = ? LIMIT 1
	public AdditiveInfo selectAdditive(String name, int table){
		// Exact name match bound as a parameter, with disabled rows included. Unlike selectOil by
		// name, the returned name is the text read from the row.
		AdditiveInfo ai = null;
		Cursor c;
		String selection = "";
		String addName = name.replace("\\", "\\\\").replace("'", "'");
		
		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_add";
		else
			selection = "user_add";

		c = db.query(selection, SoapDatabaseHelper.AddFields.ALL_FIELDS_ARR,
				"add_name = ? ", new String[]{addName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			ai = new AdditiveInfo();
			ai.setID(c.getInt(ADDFIELD.ID));
			ai.setName(c.getString(ADDFIELD.NAME));
			ai.setFeature(c.getString(ADDFIELD.FEATURE));
			ai.setComment(c.getString(ADDFIELD.COMMENT));
			ai.setDisable(c.getInt(ADDFIELD.DISABLE));
			ai.setTableType(table);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return ai;
	}
	
	// SELECT * FROM TABLE2 WHERE add_name = ? AND add_id != ? LIMIT 1
	public AdditiveInfo selectAdditive(String name, int table, String except_id){
		AdditiveInfo ai = null;
		Cursor c;
		String selection = "";
		String ex_id = "";
		String addName = name.replace("\\", "\\\\").replace("'", "'");
		
		// The id is appended as SQL text; every caller here passes "" or String.valueOf of a numeric id.
		if(except_id.length() > 0)
			ex_id = "AND add_id !=" + except_id;
		
		if(table == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_add";
		else
			selection = "user_add";

		// Example: except_id 4 gives add_name = ? AND add_id !=4; an empty except_id leaves only
		// the name test, so every row is searched.
		c = db.query(selection, SoapDatabaseHelper.AddFields.ALL_FIELDS_ARR,
				"add_name = ? "+ex_id, new String[]{addName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			ai = new AdditiveInfo();
			ai.setID(c.getInt(ADDFIELD.ID));
			ai.setName(c.getString(ADDFIELD.NAME));
			ai.setFeature(c.getString(ADDFIELD.FEATURE));
			ai.setComment(c.getString(ADDFIELD.COMMENT));
			ai.setDisable(c.getInt(ADDFIELD.DISABLE));
			ai.setTableType(table);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return ai;
	}
	
	/**
	 * Uses the same name-list parsing, placeholder binding and ordering as selectMultiOilByName.
	 * The appended type column lands at ADDFIELD.TABLETYPE, one past the five stored columns.
	 */
	public ArrayList<AdditiveInfo> selectMultiAdditivesByName(String name_list) {
		ArrayList<AdditiveInfo> list = new ArrayList<AdditiveInfo>();

		// The names may be given plain or already quoted
		String[] names = parseNameList(name_list);
		
		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_add "+
				"UNION "+
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_add)AS T " +
				"WHERE add_name IN ("+placeholders(names.length)+") " +
				"ORDER BY type, add_id;";
		
		Cursor c = db.rawQuery(sql, names);

		if (c.moveToFirst()){
			do{
				AdditiveInfo ai = new AdditiveInfo();
				ai.setID(c.getInt(ADDFIELD.ID));
				ai.setName(c.getString(ADDFIELD.NAME));
				ai.setFeature(c.getString(ADDFIELD.FEATURE));
				ai.setComment(c.getString(ADDFIELD.COMMENT));
				ai.setDisable(c.getInt(ADDFIELD.DISABLE));
				ai.setTableType(c.getInt(ADDFIELD.TABLETYPE));
				
				if (ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, ai);
				else
					list.add(ai);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return list;
	}
	
	// idSet format id,type$id2,type2$id3,type3$......$id(of order)
	public ArrayList<AdditiveInfo> selectMultiAdditivesByID(String id_list) {
		ArrayList<AdditiveInfo> list = new ArrayList<AdditiveInfo>();
		String b_ids = "";
		String u_ids = "";
		
		String[] temp = id_list.split("\\$");
		for(String s : temp){
			String[] t = s.split(",");
			
			// Has the same format rules as the oil version: two comma-separated fields per entry,
			// a trimmed id and an untrimmed type.
			int type = Integer.valueOf(t[1]);
			long addId = Long.parseLong(t[0].trim());
			
			if(type == SoapDatabaseAdapter.TableType.BUILTIN)
				b_ids += addId +",";
			else
				u_ids += addId +",";
		}
		// Example: 1,0$15,0$2,1 gives b_ids 1,15 and u_ids 2, and the returned list holds user
		// additive 2 first, then builtin additives 1 and 15.
		if(b_ids.length() > 0)
			b_ids = b_ids.substring(0, b_ids.length() - 1);
		if(u_ids.length() > 0)
			u_ids = u_ids.substring(0, u_ids.length() - 1);
		
		String sql = "SELECT * FROM ("+ 
				"SELECT *, (" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type " +
				"FROM builtin_add " +
				"WHERE add_id IN (" + b_ids +") " +
				"UNION " +
				"SELECT *, (" + SoapDatabaseAdapter.TableType.USERS + ")AS type "+
				"FROM user_add "+
				"WHERE add_id IN (" + u_ids +")) AS T "+
				"ORDER BY type, add_id";
		
		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				AdditiveInfo ai = new AdditiveInfo();
				ai.setID(c.getInt(ADDFIELD.ID));
				ai.setName(c.getString(ADDFIELD.NAME));
				ai.setFeature(c.getString(ADDFIELD.FEATURE));
				ai.setComment(c.getString(ADDFIELD.COMMENT));
				ai.setDisable(c.getInt(ADDFIELD.DISABLE));
				ai.setTableType(c.getInt(ADDFIELD.TABLETYPE));
			
				if (ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, ai);
				else
					list.add(ai);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return list;
	}
	
	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<AdditiveInfo> selectAllAdditives(){
		// Lists every additive with disabled rows included: user rows from highest id down, then
		// builtin rows from lowest id up.
		ArrayList<AdditiveInfo> list = new ArrayList<AdditiveInfo>();

		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_add "+
				"UNION "+
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_add)AS T " +
				"ORDER BY type,add_id;";
		
		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				AdditiveInfo ai = new AdditiveInfo();
				ai.setID(c.getInt(ADDFIELD.ID));
				ai.setName(c.getString(ADDFIELD.NAME));
				ai.setFeature(c.getString(ADDFIELD.FEATURE));
				ai.setComment(c.getString(ADDFIELD.COMMENT));
				ai.setDisable(c.getInt(ADDFIELD.DISABLE));
				ai.setTableType(c.getInt(ADDFIELD.TABLETYPE));
				
				if (ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, ai);
				else
					list.add(ai);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}

	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 WHERE disable = 0 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<AdditiveInfo> selectAllAdditivesWithoutDisable(){
		ArrayList<AdditiveInfo> list = new ArrayList<AdditiveInfo>();

		// As in the oil version, the disable filter is applied to the union result, so it covers
		// both tables.
		String sql = "SELECT * FROM ("+
			"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_add" +
			" UNION "+
			"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_add)AS T "+
			"WHERE disable = 0 "+
			"ORDER BY type,add_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				AdditiveInfo ai = new AdditiveInfo();
				ai.setID(c.getInt(ADDFIELD.ID));
				ai.setName(c.getString(ADDFIELD.NAME));
				ai.setFeature(c.getString(ADDFIELD.FEATURE));
				ai.setComment(c.getString(ADDFIELD.COMMENT));
				ai.setDisable(c.getInt(ADDFIELD.DISABLE));
				ai.setTableType(c.getInt(ADDFIELD.TABLETYPE));
				
				if (ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, ai);
				else
					list.add(ai);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}
	
	// Get additives checkbox listview
	// SELECT * FROM TABLE2 UNION SELECT * FROM TABLE3 WHERE disable = 0 ORDER BY TABLETYPE ASC, ID ASC
	public ArrayList<CheckItemInfo> selectAllAdditivesWithCheckItem(){
		// The columns here are 0 add_id, 1 add_name, 2 feature, 3 disable and 4 type. The stored
		// feature text becomes the item's detail string as it is, without the markup the oil list
		// adds.
		ArrayList<CheckItemInfo> list = new ArrayList<CheckItemInfo>();

		String sql = "SELECT * FROM ("+
			"SELECT add_id, add_name,feature,disable, " +
			"(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type FROM builtin_add " +
			"UNION "+
			"SELECT add_id, add_name,feature,disable, " +
			"(" + SoapDatabaseAdapter.TableType.USERS + ")AS type FROM user_add)AS T "+
			"WHERE disable = 0 "+
			"ORDER BY type,add_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				
				CheckItemInfo ai = new CheckItemInfo(c.getInt(0), c.getString(1),c.getString(2),c.getInt(4));
				
				if (ai.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, ai);
				else
					list.add(ai);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}
	
	/**
	 * SOAP SECTION
	 */

	public long insertSoap(SoapInfo si){
		// Refuses any name already used in either table. Soaps have no disable flag, so there is
		// no reuse path as in insertOil. Returns the new row id, DATA_DUPLICATE, or -1 from
		// db.insert when SQLite rejects the row.
		long tmp_row = 0;
		if(si == null || si.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		SoapInfo soapBExists = selectSoap(si.getName(), TableType.BUILTIN);
		SoapInfo soapUExists = selectSoap(si.getName(), TableType.USERS);
		
		if(soapBExists != null || soapUExists != null){
			tmp_row = ERRCODE.DATA_DUPLICATE;
		}else{
			
			db.beginTransaction();
			try{
	
				if (si.getName() != null){
					
					String soapName = si.getName().replace("\\", "\\\\").replace("'", "'");
					String soapFeature = si.getFeature().replace("\\", "\\\\").replace("'", "'");
					String soapComment = si.getComment().replace("\\", "\\\\").replace("'", "'");
					
					ContentValues v = new ContentValues();
					v.put("soap_name", soapName);
					v.put("soap_date", si.getUpdatingDate());
					v.put("soap_weight", si.getTotalSoapWeight());
					// The oil and additive sets are stored as the strings SoapInfo returns, and
					// parseItemSet later splits them as id,value,type entries joined by $.
					// Computed totals such as NaOH and water are not stored and are recomputed on
					// every read.
					v.put("oil_set", si.getAllOilSet());
					v.put("add_set", si.getAllAdditiveSet());
					v.put("add_water", si.getAdditiveWater());
					v.put("img_path", si.getImagePath());
					v.put("feature", soapFeature);
					v.put("comment", soapComment);
					v.put("difficulty", si.getDifficulty());
					v.put("favorite", si.getFavorite());
					
					String tableName = "";
					// Soaps test BUILTIN, so any other type value, ALL included, goes to
					// user_soap, the reverse of the default in insertOil.
					if(si.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
						tableName = "builtin_soap";
					else
						tableName = "user_soap";

					tmp_row = db.insert(tableName, null, v);
	
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error inserting soap", e);
			}finally {
				db.endTransaction();
			}
		}

		return tmp_row;
	}
	

	// Only update exist data
	public long updateSoap(SoapInfo si){
		// The name check works as in updateOil, with the soap's own id excluded only within its
		// own table. Returns 1 on success, DATA_NOTFOUND, DATA_DUPLICATE, or -1 when the update
		// changes nothing or throws.
		long tmp_row = 0;
		if(si == null || si.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		SoapInfo soapExists = selectSoap(si.getID(), si.getTableType());
		
		if(soapExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
		 
			SoapInfo soapBExists = selectSoap(si.getName(), TableType.BUILTIN, (si.getTableType() == TableType.BUILTIN) ? String.valueOf(si.getID()) : "");
			SoapInfo soapUExists = selectSoap(si.getName(), TableType.USERS, (si.getTableType() == TableType.BUILTIN) ? "" : String.valueOf(si.getID()));
			
			if(soapBExists != null || soapUExists != null){
				tmp_row = ERRCODE.DATA_DUPLICATE;
			}else{
				db.beginTransaction();
				try{
		
					if (si.getName() != null){
						
						String soapName = si.getName().replace("\\", "\\\\").replace("'", "'");
						String soapFeature = si.getFeature().replace("\\", "\\\\").replace("'", "'");
						String soapComment = si.getComment().replace("\\", "\\\\").replace("'", "'");
						
						ContentValues v = new ContentValues();
						v.put("soap_name", soapName);
						v.put("soap_date", si.getUpdatingDate());
						v.put("soap_weight", si.getTotalSoapWeight());
						v.put("oil_set", si.getAllOilSet());
						v.put("add_set", si.getAllAdditiveSet());
						v.put("add_water", si.getAdditiveWater());
						v.put("img_path", si.getImagePath());
						v.put("feature", soapFeature);
						v.put("comment", soapComment);
						v.put("difficulty", si.getDifficulty());
						v.put("favorite", si.getFavorite());
						
						String tableName = "";
						if(si.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
							tableName = "builtin_soap";
						else
							tableName = "user_soap";
		
						tmp_row = db.update(tableName, v, "soap_id= ?", new String[]{String.valueOf(si.getID())});
		
					}
					db.setTransactionSuccessful();
					
				} catch (SQLException e){
					Log.e(TAG, "Error updating soap", e);
				}finally {
					db.endTransaction();
				}

				// Both a zero-row update and a thrown SQLException, which leaves tmp_row at 0,
				// become -1, the same value as DATA_NOTFOUND.
				if (tmp_row <= 0){
					tmp_row = -1;
				}
			}
		}
		
		return tmp_row;
	}

	/**
	 * Hard delete: the row is removed rather than disabled, and no set handled in this adapter
	 * stores soap ids. Returns DATA_DELETED, DATA_NOTFOUND, or DATA_FAILED when no row was
	 * deleted, in which case finally rolls the transaction back.
	 */
	public int deleteSoap(SoapInfo si){
		int tmp_row = 0;
		if(si == null || si.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		SoapInfo soapExists = selectSoap(si.getID(), si.getTableType());
		
		if(soapExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
			db.beginTransaction();
			try{
	
				if (si.getName() != null){

					si.getImagePath();

					String tableName = "";
					if(si.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
						tableName = "builtin_soap";
					else
						tableName = "user_soap";

					// The id comes from a long, so the WHERE text inlined here holds only digits.
					int deletedRow = db.delete(tableName, "soap_id="+String.valueOf(si.getID()), null);
					
					if (deletedRow == 0){
						tmp_row = ERRCODE.DATA_FAILED;
						return tmp_row;
					}
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error deleting soap", e);
			}finally { 
				db.endTransaction();
			}
			
			tmp_row = ERRCODE.DATA_DELETED;
		}

		return tmp_row;
	}
	
	// UPDATE TABLE SET favorite = ? WHERE soap_id = ?
	public int updateFavoriteSoap(SoapInfo si){
		// Writes only the favorite column of the row with si's id and leaves the rest of the
		// recipe untouched. Returns DATA_NOTFOUND when the id is absent from si's table and
		// otherwise 0 whether or not a row changed; the affected count is only logged.
		int tmp_row = 0;
		if(si == null || si.getName() == null)
			throw new IllegalArgumentException("Error, oil cannot be null, and must have a unique name");

		SoapInfo soapExists = selectSoap(si.getID(), si.getTableType());
		
		if(soapExists == null){
			tmp_row = ERRCODE.DATA_NOTFOUND;
		}else{
			db.beginTransaction();
			try{
	
				if (si.getName() != null){

					ContentValues v = new ContentValues();
					v.put("favorite", si.getFavorite());
					
					String tableName = "";
					if(si.getTableType() == SoapDatabaseAdapter.TableType.BUILTIN)
						tableName = "builtin_soap";
					else
						tableName = "user_soap";
					
					long row = db.update(tableName, v, "soap_id= ?", new String[]{String.valueOf(si.getID())});

					Log.e("Favorite", "EffectedRow-> "+row+",ID->"+si.getID()+",Name->"+si.getName()+",Favorite->"+si.getFavorite());
				}
				db.setTransactionSuccessful();
				
			} catch (SQLException e){
				Log.e(TAG, "Error deleting soap", e);
			}finally { 
				db.endTransaction();
			}
		}

		return tmp_row;
	}

	/**
	 * Fetches one soap row and rebuilds it through parseItemSet, so each call also runs one oil or
	 * additive lookup per set entry. Returns null when the id is absent; any value other than
	 * BUILTIN reads user_soap.
	 */
	public SoapInfo selectSoap(long id, int t){
		SoapInfo si = null;
		Cursor c;
		String selection = "";
		
		if(t == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_soap";
		else
			selection = "user_soap";

		c = db.query(selection, SoapDatabaseHelper.SoapFields.ALL_FIELDS_ARR,
				"soap_id = ? ", new String[]{String.valueOf(id)} ,
				null, null, null, "1");

		if (c.moveToFirst()) {
			si = parseItemSet(c);
			si.setTableType(t);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return si;
	}

	/**
	 * Name lookup returning at most the first matching row, fully rebuilt by parseItemSet.
	 * insertSoap calls it for both tables, so each duplicate check also loads every oil and
	 * additive of a matching soap.
	 */
	public SoapInfo selectSoap(String name, int t){
		SoapInfo si = null;
		Cursor c;
		String selection = "";
		String soapName = name.replace("\\", "\\\\").replace("'", "'");
		
		if(t == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_soap";
		else
			selection = "user_soap";

		c = db.query(selection, SoapDatabaseHelper.SoapFields.ALL_FIELDS_ARR,
				"soap_name = ? ", new String[]{soapName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			si = parseItemSet(c);
			si.setTableType(t);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return si;
	}

	/**
	 * Used by updateSoap: a non-empty except_id adds soap_id != that id to the WHERE. The id text
	 * is inlined, and updateSoap passes it from String.valueOf of a long.
	 */
	public SoapInfo selectSoap(String name, int t, String except_id){
		SoapInfo si = null;
		Cursor c;
		String selection = "";
		String soapName = name.replace("\\", "\\\\").replace("'", "'");
		String ex_id = "";
		
		if(except_id.length() > 0)
			ex_id = "AND soap_id != "+except_id;
		
		if(t == SoapDatabaseAdapter.TableType.BUILTIN)
			selection = "builtin_soap";
		else
			selection = "user_soap";

		c = db.query(selection, SoapDatabaseHelper.SoapFields.ALL_FIELDS_ARR,
				"soap_name = ? "+ex_id, new String[]{soapName},
				null, null, null, "1");

		if (c.moveToFirst()) {
			si = parseItemSet(c);
			si.setTableType(t);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return si;
	}

	// SELECT * FROM TABLE1 UNION SELECT * FROM TABLE2 ORDER BY TABLETYPE ASC
	public ArrayList<SoapInfo> selectAllSoap(){
		// Each soap row is fully rebuilt by parseItemSet, so listing N soaps issues one extra
		// query for every oil and additive entry in each. The type column is read at
		// SOAPFIELD.TABLETYPE. Order: user soaps from highest id down, then builtin soaps from
		// lowest id up.
		ArrayList<SoapInfo> list = new ArrayList<SoapInfo>();

		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type " +
				"FROM builtin_soap "+
				"UNION "+
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type " +
				"FROM user_soap)AS T "+
				"ORDER BY type,soap_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				SoapInfo si = parseItemSet(c);
				si.setTableType(c.getInt(SOAPFIELD.TABLETYPE));
				
				if (si.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, si);
				else
					list.add(si);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}

	// SELECT * FROM TABLE1 UNION SELECT * FROM TABLE2 WHERE favorite = 1 ORDER BY TABLETYPE ASC
	public ArrayList<SoapInfo> selectAllFavoriteSoap(){
		// Same as selectAllSoap, with favorite = 1 applied to the union result, so favorites from
		// both tables are included.
		ArrayList<SoapInfo> list = new ArrayList<SoapInfo>();

		String sql = "SELECT * FROM (" +
				"SELECT *,(" + SoapDatabaseAdapter.TableType.BUILTIN + ")AS type " +
				"FROM builtin_soap "+
				"UNION "+
				"SELECT *,(" + SoapDatabaseAdapter.TableType.USERS + ")AS type " +
				"FROM user_soap)AS T " +
				"WHERE favorite = 1 "+
				"ORDER BY type,soap_id;";

		Cursor c = db.rawQuery(sql, null);

		if (c.moveToFirst()){
			do{
				SoapInfo si = parseItemSet(c);
				si.setTableType(c.getInt(SOAPFIELD.TABLETYPE));
				
				if (si.getTableType() == SoapDatabaseAdapter.TableType.USERS)
					list.add(0, si);
				else
					list.add(si);
				
			} while(c.moveToNext());
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}
	
	// UPDATE TABLE1 SET favorite = 0
		// UPDATE TABLE2 SET favorite = 0
		public void deleteAllFavoriteSoap(){
			
			
				// Sets favorite to 0 on every row of both soap tables inside one transaction with
				// no WHERE clause, so an SQLException leaves both tables unchanged. The affected
				// counts are only logged.
				db.beginTransaction();
				try{
					
						ContentValues v = new ContentValues();
						v.put("favorite", 0);
						
						String tableName = "builtin_soap";
						
						long row = db.update(tableName, v, null, null);

						Log.e("Favorite", "Built-in Table EffectedRow-> "+row);
						
						tableName = "user_soap";
						
						row = db.update(tableName, v, null, null);

						Log.e("Favorite", "User's Table EffectedRow-> "+row);
						
					db.setTransactionSuccessful();
					
				} catch (SQLException e){
					Log.e(TAG, "Error deleting soap", e);
				}finally { 
					db.endTransaction();
				}
			
		}

	private static String[] parseNameList(String name_list) {
		ArrayList<String> names = new ArrayList<String>();
		// A list without any apostrophe is split on commas only, and spaces are kept. Example:
		// Olive Oil,Palm Oil gives Olive Oil and Palm Oil. An empty string gives one empty name,
		// and a lone comma gives none, because split drops trailing empty fields.
		if (!name_list.contains("'")) {
			for (String n : name_list.split(","))
				names.add(n);
			return names.toArray(new String[names.size()]);
		}
		// Otherwise a small scanner reads quoted and bare names. Inside quotes every character is
		// kept, commas and spaces included, and a doubled apostrophe stands for one apostrophe.
		// Outside quotes whitespace is dropped, so a bare name in a quoted list loses its spaces,
		// and a comma ends the current name.
		StringBuilder token = new StringBuilder();
		boolean inQuote = false, quoted = false;
		for (int i = 0; i <= name_list.length(); i++) {
			// The loop runs one index past the end and supplies a virtual comma there, which
			// flushes the last name. This works even when a quote was never closed, because the
			// inQuote branch is skipped at that index.
			char ch = i < name_list.length() ? name_list.charAt(i) : ',';
			if (inQuote && i < name_list.length()) {
				if (ch != '\'')
					token.append(ch);
				else if (i + 1 < name_list.length() && name_list.charAt(i + 1) == '\'') {
					token.append(ch);
					i++;
				} else
					inQuote = false;
			} else if (ch == '\'') {
				inQuote = true;
				quoted = true;
			} else if (ch == ',') {
				// A quoted empty pair '' still yields an empty name, while an empty bare field
				// between commas yields none. Example: 'Olive Oil', 'It''s',, gives Olive Oil and
				// It's.
				if (quoted || token.length() > 0)
					names.add(token.toString());
				token.setLength(0);
				inQuote = false;
				quoted = false;
			} else if (!Character.isWhitespace(ch)) {
				token.append(ch);
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Returns count question marks separated by commas: 3 gives ?,?,? and 0 gives an empty string,
	 * which leaves IN () with nothing to match.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(',');
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Builds a SoapInfo from the cursor's current row, which must hold the soap columns at
	 * SOAPFIELD positions. Every referenced oil and additive is loaded again by id and type. A
	 * soft-deleted item therefore still resolves, but one whose row is gone makes the lookup
	 * return null, and the next call on it throws NullPointerException.
	 */
	public SoapInfo parseItemSet(Cursor c){
		
		SoapInfo si = new SoapInfo();
		OilCalc oc;
		AdditiveCalc ac;
					
		int soapWeight = c.getInt(SOAPFIELD.WEIGHT), percent;
		
		float totalNaOH = 0, totalINS = 0, oilWater = 0;
		
		// oil_set and add_set must not be null. An empty string splits into one empty entry, which
		// the length checks below skip, so a soap with an empty set parses without error.
		String[] oil_list = c.getString(SOAPFIELD.OIL_SET).split("\\$");
		String[] add_list = c.getString(SOAPFIELD.ADD_SET).split("\\$");
		
		int totalOil = 0, totalAdd = 0;
		long id;
		String[] info;
		int tableType; // 0: builtin, 1: users-enters
		
		si.setID(c.getInt(SOAPFIELD.ID));
		si.setName(c.getString(SOAPFIELD.NAME));
		si.setUpdatingDate(c.getString(SOAPFIELD.UDATE));
		si.setTotalSoapWeight(c.getInt(SOAPFIELD.WEIGHT));
		si.setImagePath(c.getString(SOAPFIELD.IMG_PATH));
		si.setAdditiveWater(c.getInt(SOAPFIELD.ADD_WATER));
		si.setFeature(c.getString(SOAPFIELD.FEATURE));
		si.setComment(c.getString(SOAPFIELD.COMMENT));
		si.setDifficulty(c.getFloat(SOAPFIELD.DIFFICULTY));
		si.setFavorite(c.getInt(SOAPFIELD.FAVORITE));

		for (String o : oil_list) {

			if(o.length() > 0){
				info = o.split(",");
				id = Long.valueOf(info[0]);
				percent = Integer.valueOf(info[1]);
				tableType = Integer.valueOf(info[2]);
				
				oc = new OilCalc();
				OilInfo oi = selectOil(id, tableType);
				
				oc.setID(oi.getID());
				oc.setName(oi.getName());
				oc.setTableType(oi.getTableType());
				oc.setSapValue(oi.getSapValue());
				oc.setInsValue(oi.getInsValue());
				oc.setProper(oi.getProperVolume());
				oc.setPercent(percent);
				oc.setDisable(oi.getDisable());
				// For each oil, grams are the batch weight times the percent, NaOH is grams times
				// the oil's sap value, the INS share is grams times the oil's INS divided by the
				// batch weight, and water is 2.5 times the NaOH. Example from the seeded soap: 700
				// g at 10% coconut oil gives 70 g, 70 x 0.19 = 13.3 g NaOH, 70 x 258 / 700 = 25.8
				// INS points and 13.3 x 2.5 = 33.25 g water.
				oc.setCalcWeight(soapWeight * (percent/100f));
				oc.setCalcNaOH(oc.getCalcWeight() * oi.getSapValue());
				// Summing these shares gives an INS average weighted by percent. A soap weight of
				// 0 makes this 0 / 0, which is NaN in float arithmetic rather than an exception.
				oc.setCalcINS( (oc.getCalcWeight() * oi.getInsValue() ) / soapWeight );
				oc.setCalcWater(oc.getCalcNaOH() * 2.5f);
	
				// totalOil is an int, so the compound assignment casts the running sum back to int
				// each time and drops the fraction: 70 plus 12.6 stores 82. The float totals below
				// keep fractions.
				totalOil += oc.getCalcWeight();
				totalNaOH += oc.getCalcNaOH();
				totalINS += oc.getCalcINS();
				oilWater += oc.getCalcWater();

				// Each computed OilCalc is handed to the SoapInfo in oil_set order, after the
				// running totals have been updated.
				si.setAllOilSetByOilCalc(oc);
			}
		}
		si.setOilWater(oilWater);

		for (String a : add_list) {
			if(a.length() > 0){
				info = a.split(",");
				id = Long.valueOf(info[0]);
				// The middle field of an additive entry is a whole-gram weight, not a percent, and
				// the additive's table type is taken from the entry rather than from the loaded
				// row.
				int weight = Integer.valueOf(info[1]);
				tableType = Integer.valueOf(info[2]);
				
				ac = new AdditiveCalc();
				AdditiveInfo ai = selectAdditive(id, tableType);
				
				ac.setID(ai.getID());
				ac.setName(ai.getName());
				ac.setWeight(weight);
				ac.setDisable(ai.getDisable());
				ac.setTableType(tableType);
	
				totalAdd += ac.getWeight();
	
				si.setAllAdditiveSet(ac);
			}
		}
		
		// The recipe's water is the oil water summed above minus the stored add_water value.
		// Example: 200 g of oil water and 50 g of additive water leave 150 g.
		float totalWater = si.getOilWater() - si.getAdditiveWater();

		si.setTotalOilWeight(totalOil);
		si.setTotalAdditiveWeight(totalAdd);
		si.setTotalNaOH(totalNaOH);
		si.setTotalINS(totalINS);
		si.setTotalWater(totalWater); 
				
		return si;
	}
		
}
