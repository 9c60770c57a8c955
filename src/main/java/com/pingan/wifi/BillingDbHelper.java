/*
 * Opens the app's SQLite database through one shared helper and builds its single billing table.
 * Fresh installs, upgrades and downgrades all go through onUpgrade, which walks versions from
 * oldVersion+1 to newVersion. Version 1 drops and recreates billing, so a downgrade discards every
 * stored row. SQL errors are logged and rethrown, so opening the database fails.
 */
package com.pingan.wifi;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public final class BillingDbHelper extends SQLiteOpenHelper {

	/**
	 * Created lazily under a lock on the name constant; the first caller's Context is kept for all
	 * later calls.
	 */
	private static BillingDbHelper instance = null;

	private static final String DATABASE_NAME = "pawifi.db";

	private BillingDbHelper(Context context) {
		// Schema version 1; raising it needs a matching case in onUpgrade, or opening throws.
		super(context, DATABASE_NAME, null, 1);
	}

	public static final BillingDbHelper getInstance(Context ctx) {
		synchronized (DATABASE_NAME) 
		{
			if (instance == null) {
				instance = new BillingDbHelper(ctx);
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs the upgrade loop once, with version 1, which creates the table.
		onUpgrade(db, 0, 1);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		final String DROP_TABLE = "DROP TABLE IF EXISTS billing";
		try {
			if(db instanceof SQLiteDatabase)
				NBSSQLiteInstrumentation.execSQL(db, DROP_TABLE);
			else
				db.execSQL(DROP_TABLE);
			
		}
		catch (SQLException ex) 
		{
			Log.e("DatabaseHelper", "couldn't drop table.");
			throw ex;
		}

		onUpgrade(db, 0, 1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Example: oldVersion 0 and newVersion 1 run case 1 only; a newVersion of 2 would reach
		// default and throw.
		for (int version = oldVersion + 1;version <= newVersion; version++) 
		{
			switch (version) 
			{
			case 1:// Init database.
			{
				try
				{
					final String DROP_TABLE = "DROP TABLE IF EXISTS billing";
					if(db instanceof SQLiteDatabase)
						NBSSQLiteInstrumentation.execSQL(db, DROP_TABLE);
					else
						db.execSQL(DROP_TABLE);
					
					final String COLUMN_ID = "_id";
					final String COLUMN_CARDID = "_cardId";
					final String COLUMN_USERID = "_user_id";
					final String COLUMN_DEVICEID = "_device_id";
					final String COLUMN_DEVICE_OS = "_os";
					final String COLUMN_APPVERSION = "_app_version";
					final String COLUMN_CALL_CODE = "_carrier";
					final String COLUMN_FROM = "_from";
					final String COLUMN_TIMESTAMP = "_log_time";
					final String COLUMN_STATE = "_status";
					final String COLUMN_SSID = "_ssid";
					final String COLUMN_DIFFERENCE = "_difference";
					
					
					final String COLUMN_FAIL_NET_COUNT = "_fail_net_count";
					final String COLUMN_FAIL_COUNT = "_fail_count";

					StringBuilder sql = new StringBuilder(500);
					sql.append("CREATE TABLE billing");
					// _id is TEXT because BillingManager keys each row by a random UUID string.
					sql.append("(").append(COLUMN_ID).append(" TEXT PRIMARY KEY, ");
					sql.append(COLUMN_CARDID).append(" TEXT, ");
					sql.append(COLUMN_USERID).append(" TEXT, ");
					sql.append(COLUMN_DEVICEID).append(" TEXT, ");
					sql.append(COLUMN_DEVICE_OS).append(" TEXT, ");
					sql.append(COLUMN_APPVERSION).append(" TEXT, ");
					sql.append(COLUMN_CALL_CODE).append(" TEXT, ");
					sql.append(COLUMN_FROM).append(" TEXT, ");
					sql.append(COLUMN_TIMESTAMP).append(" TEXT, ");
					sql.append(COLUMN_STATE).append(" TEXT, ");
					sql.append(COLUMN_SSID).append(" TEXT, ");
					sql.append(COLUMN_DIFFERENCE).append(" TEXT, ");
					// Both counters start at 0, so the SQL increment in BillingManager and the
					// _fail_count >= 3 purge work on new rows.
					sql.append(COLUMN_FAIL_NET_COUNT).append(" INTEGER DEFAULT 0, ");
					sql.append(COLUMN_FAIL_COUNT).append(" INTEGER DEFAULT 0");
					sql.append(");");
					
					if(db instanceof SQLiteDatabase)
						NBSSQLiteInstrumentation.execSQL(db, sql.toString());
					else
						db.execSQL(sql.toString());
				} catch (SQLException ex) {
					Log.e("DatabaseHelper","couldn't create table(billing) in pawifi.db database");
					throw ex;
				}
			}
				break;
			default:
				throw new IllegalStateException("Don't know how to upgrade to "
						+ version);
			}
		}
	}

}
