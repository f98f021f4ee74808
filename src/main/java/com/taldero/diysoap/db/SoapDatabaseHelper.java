/*
 * Creates and versions the SQLite database for oils, additives and soaps, each kept as a builtin
 * table and a user table. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is below DATABASE_VERSION. onCreate builds the six tables from shared
 * CREATE_TABLE fragments, while onUpgrade at most records version data in the application. The
 * nested interfaces hold names, DDL and UNION queries that read both tables of a kind as one
 * result, tagged with type 0 or 1.
 */
package com.taldero.diysoap.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.taldero.diysoap.DIYSoapApplication;

public class SoapDatabaseHelper extends SQLiteOpenHelper {
	private DIYSoapApplication app;
	/**
	 * Passed to the superclass; raising it above the version stored in an existing file triggers
	 * onUpgrade on the next open.
	 */
	static final private int DATABASE_VERSION = 11;
	static final private int VER_LAUNCH = 10;
	static final private int VER_UPDATE = 11;

	public static final String DATABASE_NAME = "diy_soap.db";
	public static final String DB_OPEN = "/data/data/com.taldero.diysoap/databases/" + DATABASE_NAME;
	static final private String TAG = "DIYSoapDatabase";
	/**
	 * Set only at the end of onCreate, so it stays false when an existing database is opened or
	 * when any creation statement throws.
	 */
	private boolean dbCreated;
	
	public SoapDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Any Context that is not a DIYSoapApplication throws ClassCastException here.
		app = (DIYSoapApplication)context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// create table
		try {
			// Each CREATE_TABLE fragment begins with " (", so appending it to a table name gives a
			// full statement such as "CREATE TABLE builtin_oil (oil_id INTEGER ...".
			db.execSQL("CREATE TABLE " + Tables.BUILTIN_OIL + OilFields.CREATE_TABLE);

			db.execSQL("CREATE TABLE " + Tables.USER_OIL + OilFields.CREATE_TABLE);

			db.execSQL("CREATE TABLE " + Tables.BUILTIN_SOAP + SoapFields.CREATE_TABLE);

			db.execSQL("CREATE TABLE " + Tables.USER_SOAP + SoapFields.CREATE_TABLE);

			db.execSQL("CREATE TABLE " + Tables.BUILTIN_ADD + AddFields.CREATE_TABLE);
			db.execSQL("CREATE TABLE " + Tables.USER_ADD + AddFields.CREATE_TABLE);

			// NOCASE ignores ASCII letter case, so "olive oil" and "Olive Oil" cannot both sit in
			// one table; each index covers a single table, so a user row may reuse a builtin name.
			db.execSQL("CREATE UNIQUE INDEX uidxBOilName  ON " + Tables.BUILTIN_OIL + "(oil_name COLLATE NOCASE);");
			db.execSQL("CREATE UNIQUE INDEX uidxUOilName  ON " + Tables.USER_OIL +"(oil_name COLLATE NOCASE);");
			db.execSQL("CREATE UNIQUE INDEX uidxBAddName  ON " + Tables.BUILTIN_ADD +"(add_name COLLATE NOCASE);");
			db.execSQL("CREATE UNIQUE INDEX uidxUAddName  ON " + Tables.USER_ADD +"(add_name COLLATE NOCASE);");
			db.execSQL("CREATE UNIQUE INDEX uidxBSoapName ON " + Tables.BUILTIN_SOAP + "(soap_name COLLATE NOCASE);");
			db.execSQL("CREATE UNIQUE INDEX uidxUSoapName ON " + Tables.USER_SOAP + "(soap_name COLLATE NOCASE);");
			dbCreated = true;
		}catch(SQLException e)
		{
			// A failure is only printed: the remaining statements are skipped, dbCreated stays
			// false and no exception reaches the caller.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.d(TAG, "onUpgrade() from " + oldVersion +" to " + newVersion);
		int oldVer = oldVersion;
		// Only VER_LAUNCH does any work before falling into default; any other old version just
		// logs, and no schema change is made.
		switch(oldVer)
		{
		case VER_LAUNCH: // Launch Version(10)
		{
			// Inside this case oldVersion is always 10, so both conditionals pick oldVersion and
			// the application stores 10 both in memory and in its preferences.
			app.setDBVersion(((oldVersion != 0) ? oldVersion : newVersion));
			app.setUserPreference(DIYSoapApplication.ConfigParams.DB_VERSION, (oldVersion == 0) ? newVersion : oldVersion);
			oldVer = VER_UPDATE;
		}

		default:
			break;
		}
		
		Log.d(TAG, "after upgrade logic, at version " +oldVer);
	}

	/**************************************************************************
	 * Convenience definitions for SoapTable
	 * !IMPORTANT CHECK 1: In case of change table structure, SUBSEQUENT CHECK MUST BE DONE!!!
	 *  1. CREATE_TABLE
	 *  2. ALL_FIELDS_ARR
	 *  3. ALL_FIELDS_STR
	 * !IMPORTANT CHECK 2: Version update logic may need to be changed too.
	 **************************************************************************/

	public interface Tables  {
		String BUILTIN_OIL = "builtin_oil";
		String USER_OIL = "user_oil";
		String BUILTIN_ADD = "builtin_add";
		String USER_ADD = "user_add";
		String BUILTIN_SOAP = "builtin_soap";
		String USER_SOAP = "user_soap";
		String BUILTIN_LANG = "builtin_lang";
	}
	
	public interface OilFields {
		String OIL_ID = "oil_id";
		String OIL_NAME = "oil_name";
		String SAP_VAL = "sap_value";
		String INS_VAL = "ins_value";
		String PROP_VOL = "proper_volume";
		String FEATURE = "feature";
		String COMMENT = "comment";
		String DISABLE = "disable";

		String[] ALL_FIELDS_ARR = {
			OIL_ID, OIL_NAME, SAP_VAL, INS_VAL, PROP_VOL, FEATURE, COMMENT, DISABLE
		};

		String ALL_FIELDS_STR = OIL_ID +","+ OIL_NAME +","+ 
					SAP_VAL +","+ INS_VAL +","+ PROP_VOL + ","+ FEATURE +","+
					COMMENT+","+DISABLE;

		String CREATE_TABLE = " (" +
		OIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
		OIL_NAME + " TEXT NOT NULL," +
		SAP_VAL + " FLOAT NOT NULL," +
		INS_VAL + " INTEGER NOT NULL," +
		PROP_VOL + " INTEGER NOT NULL," +
		FEATURE + " TEXT," +
		COMMENT + " TEXT,"+
		DISABLE + " INTEGER NOT NULL," +
		"UNIQUE (" +OIL_ID+") ON CONFLICT REPLACE);";

		/**
		 * Merges enabled rows of both oil tables with a literal type of 0 (builtin) or 1 (user),
		 * listing builtins first and then sorting by id, so builtin id 7 comes before user id 1.
		 * Because type differs, UNION never merges a builtin row with a user row.
		 */
		String CHECK_ITEM = "SELECT * FROM ("+
			"SELECT "+ OIL_ID +", "+OIL_NAME+", "+INS_VAL+", "+SAP_VAL+","+DISABLE+", (0)AS type FROM "+Tables.BUILTIN_OIL +
			" UNION "+
			"SELECT "+ OIL_ID +", "+OIL_NAME+", "+INS_VAL+", "+SAP_VAL+","+DISABLE+", (1)AS type FROM "+Tables.USER_OIL +
			")AS T"+
			" WHERE " + DISABLE + " = 0"+
			" ORDER BY type,"+OIL_ID+";";

		/**
		 * Returns every column plus type from both tables, whether disabled or not; it has no
		 * WHERE, ORDER BY or semicolon, so a clause can be appended to the outer query on T.
		 */
		String SELECT_ALL = "SELECT * FROM ("+
			"SELECT *,(0)AS type FROM "+Tables.BUILTIN_OIL +
			" UNION "+
			"SELECT *,(1)AS type FROM "+Tables.USER_OIL +
			")AS T";
	}

	// Builtin and user additives
	public interface AddFields {
		String ADD_ID = "add_id";
		String ADD_NAME = "add_name";
		String FEATURE = "feature";
		String COMMENT = "comment";
		String DISABLE = "disable";

		String[] ALL_FIELDS_ARR = {
			ADD_ID,	ADD_NAME, FEATURE,COMMENT, DISABLE
		};
		String ALL_FIELDS_STR = ADD_ID +","+ ADD_NAME +","+
				FEATURE +","+ COMMENT+","+DISABLE;

		String CREATE_TABLE = " (" +
		ADD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
		ADD_NAME + " TEXT NOT NULL," +
		FEATURE + " TEXT," +
		COMMENT + " TEXT,"+
		DISABLE + " INTEGER NOT NULL," +
		"UNIQUE (" +ADD_ID+") ON CONFLICT REPLACE);";

		/**
		 * Same merge and ordering as the oil CHECK_ITEM, but it returns feature in place of the
		 * INS and SAP values.
		 */
		String CHECK_ITEM = "SELECT * FROM ("+
			"SELECT " +ADD_ID +", "+ADD_NAME+","+FEATURE+","+DISABLE+", (0)AS type FROM "+Tables.BUILTIN_ADD +
			" UNION "+
			"SELECT " +ADD_ID +", "+ADD_NAME+","+FEATURE+","+DISABLE+", (1)AS type FROM "+Tables.USER_ADD +
			")AS T"+
			" WHERE " + DISABLE + " = 0"+
			" ORDER BY type,"+ADD_ID+";";

		String SELECT_ALL = "SELECT * FROM ("+
			"SELECT *,(0)AS type FROM "+Tables.BUILTIN_ADD +
			" UNION "+
			"SELECT *,(1)AS type FROM "+Tables.USER_ADD +
			")AS T";

	}

	public interface SoapFields {
		String S_ID = "soap_id";
		String S_NAME = "soap_name";
		String S_UDATE = "soap_date";
		String S_WEIGHT = "soap_weight";
		String OIL_SET = "oil_set";
		String ADD_SET = "add_set";
		String ADD_WATER = "add_water";
		String IMG_PATH = "img_path";
		String FEATURE = "feature";
		String COMMENT = "comment";
		String DIFFICULTY = "difficulty";
		String FAVORITE = "favorite";
		String[] ALL_FIELDS_ARR = {
			S_ID, S_NAME, S_UDATE, S_WEIGHT,OIL_SET,ADD_SET,
			ADD_WATER, IMG_PATH, FEATURE, COMMENT, DIFFICULTY, FAVORITE
		};
		String ALL_FIELDS_STR = S_ID +","+ S_NAME +","+ S_UDATE +","+ 
						S_WEIGHT +","+ OIL_SET +","+ ADD_SET +","+ ADD_WATER + ","+ IMG_PATH+","+FEATURE+","+
						COMMENT+","+DIFFICULTY+","+FAVORITE;

		/**
		 * Soap rows require a name, weight, oil set, additive set and added water; the date is
		 * stored as TEXT and difficulty as FLOAT.
		 */
		String CREATE_TABLE = " (" +
		S_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
		S_NAME + " TEXT NOT NULL," +
		S_UDATE + " TEXT," +
		S_WEIGHT + " INTEGER NOT NULL," +
		OIL_SET + " TEXT NOT NULL," +
		ADD_SET + " TEXT NOT NULL," +
		ADD_WATER + " INTEGER NOT NULL," +
		IMG_PATH +" TEXT," +
		FEATURE + " TEXT," +
		COMMENT + " TEXT," +
		DIFFICULTY + " FLOAT," +
		FAVORITE + " INTEGER, "+
		"UNIQUE (" +S_ID+") ON CONFLICT REPLACE);";

		String SELECT_ALL = "SELECT * FROM ("+
			"SELECT *,(0)AS type FROM "+Tables.BUILTIN_SOAP +
			" UNION "+
			"SELECT *,(1)AS type FROM "+Tables.USER_SOAP +
			")AS T";
	}

	public boolean isDbCreated() {
		return dbCreated;
	}
}
