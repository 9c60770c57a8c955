/*
 * Keeps a local SQLite table of login log entries (uid, csid, tag, data) keyed by csid, opened
 * once through LoginLogDbHelper. init must run first, because every other method uses the static
 * db it sets, which is null until then. save writes or overwrites one entry, queryAll turns all
 * rows into UploadInfo objects for upload, and clear empties the table. init, queryAll and
 * getMaxId are synchronized on the class, while save and clear are not.
 */
package com.bw.wftapi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bw.wftapi.common.Logger;
import com.bw.wftapi.supplier.impl.LoginLog;
import com.freewan.proto.req.UploadInfo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public final class LoginLogDao {

	private static LoginLogDbHelper dbHelper = null;
	/**
	 * Shared by all callers and null until init runs; later init calls keep the first database
	 * because dbHelper is already set.
	 */
	private static SQLiteDatabase db = null;

	public synchronized static void init(Context context) {
		// 获取数据库
		if (dbHelper == null) {
			dbHelper = new LoginLogDbHelper(context, "wft_api10009");
			db = dbHelper.getWritableDatabase();
		}
	}

	public static void save(String uid, String csid, String tag, String data) {
		// REPLACE together with the csid primary key means saving a second entry with the same
		// csid deletes the old row and inserts the new one, so each csid has at most one row.
		// Every value is escaped first, e.g. O'Neil becomes 'O''Neil'.
		String sql = "REPLACE INTO login_log(csid,uid,tag,data) VALUES(" + toSqlLiteral(csid) + ","
				+ toSqlLiteral(uid) + "," + toSqlLiteral(tag) + "," + toSqlLiteral(data) + ")";
		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		} else {
			db.execSQL(sql);
		}
	}

	// 转义为 SQL 字符串字面量，null 按 "null" 文本保存
	private static String toSqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static void clear() {
		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "login_log", null, null);
		} else {
			db.delete("login_log", null, null);
		}
	}

	public synchronized static List<UploadInfo> queryAll() {
		List<UploadInfo> list = new ArrayList<UploadInfo>();

		// This column order fixes the cursor indexes read below: 0 uid, 1 csid, 2 tag, 3 data.
		String[] columns = new String[] { "uid", "csid", "tag", "data" };

		Cursor cursor;
		if (db instanceof SQLiteDatabase) {
			cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, "login_log", columns, null, null, null, null,
					null);
		} else {
			cursor = db.query("login_log", columns, null, null, null, null, null);
		}
		while (cursor.moveToNext()) {
			UploadInfo info = new UploadInfo();
			info.setUid(cursor.getString(0));
			info.setCsid(cursor.getString(1));
			info.setTag(cursor.getString(2));
			info.setData(cursor.getString(3));
			list.add(info);
			Logger.debug("DBManager", "uid:" + cursor.getString(0) + " csid:" + cursor.getString(1) + " tag:"
					+ cursor.getString(2) + " data:" + cursor.getString(3));
		}
		cursor.close();
		return list;
	}

	/** The highest row id of the log, 0 when it is empty. */
	public synchronized static int getMaxId() {
		// MAX is an aggregate, so this query yields a single row even when the table is empty.
		Cursor cursor = db.rawQuery("SELECT MAX(rowid) FROM login_log", null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Instance method that only forwards the LoginLog fields to the static save, so it also needs
	 * init to have run.
	 */
	public void insert(LoginLog loginLog) {
		save(loginLog.getUid(), loginLog.getCsid(), loginLog.getTag(), loginLog.getData());
	}
}
