/*
 * Opens the login log database and defines its single login_log table, with csid as primary key so
 * each csid maps to one row. Any version change drops the table and recreates it, so stored
 * entries are lost rather than migrated.
 */
package com.bw.wftapi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public final class LoginLogDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the platform call onUpgrade on existing databases, which wipes
	 * login_log.
	 */
	private static final int DB_VERSION = 4;

	private LoginLogDbHelper(Context context, String sqlLiteDbName,
			SQLiteDatabase.CursorFactory factory) {
		super(context, sqlLiteDbName, factory, DB_VERSION);
	}

	public LoginLogDbHelper(Context context, String sqlLiteDbName) {
		// Passes a null cursor factory so default cursors are used.
		this(context, sqlLiteDbName, null);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String create = "create table if not exists "
				+ "login_log"
				+ "(csid text primary key,uid text,tag text,data text)";
		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, create);
		} else {
			db.execSQL(create);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String drop = "drop table if exists login_log";
		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, drop);
		} else {
			db.execSQL(drop);
		}
		onCreate(db);
	}
}
