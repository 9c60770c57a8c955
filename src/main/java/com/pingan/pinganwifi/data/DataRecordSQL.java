package com.pingan.pinganwifi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored action records (table DataRecordType.TABLE of "pawifi_record.db"): id, level and
 * the record as Base64 text.
 */
public class DataRecordSQL extends SQLiteOpenHelper {

	private static final String DB_NAME = "pawifi_record.db";

	public DataRecordSQL(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + DataRecordType.TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, action TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void insertAction(int level, String action) {
		ContentValues values = new ContentValues();
		values.put("level", level);
		values.put("action", action);
		getWritableDatabase().insert(DataRecordType.TABLE, null, values);
	}

	public synchronized int getRowCount() {
		Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + DataRecordType.TABLE, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public synchronized int getRowCountWithLevel(int level) {
		Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + DataRecordType.TABLE + " WHERE level = ?",
				new String[] { String.valueOf(level) });
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private Map<Integer, String> read(Cursor c) {
		Map<Integer, String> map = new LinkedHashMap<Integer, String>();
		try {
			while (c.moveToNext()) {
				map.put(c.getInt(0), c.getString(1));
			}
		} finally {
			c.close();
		}
		return map;
	}

	public synchronized Map<Integer, String> getTopActions(int size) {
		return read(getReadableDatabase().rawQuery("SELECT id, action FROM " + DataRecordType.TABLE
				+ " ORDER BY level DESC, id ASC LIMIT ?", new String[] { String.valueOf(size) }));
	}

	public synchronized Map<Integer, String> getTopActionWithLevel(int level, int size) {
		return read(getReadableDatabase().rawQuery("SELECT id, action FROM " + DataRecordType.TABLE
				+ " WHERE level = ? ORDER BY id ASC LIMIT ?", new String[] { String.valueOf(level), String.valueOf(size) }));
	}

	public synchronized void deletActionWithId(String[] ids) {
		SQLiteDatabase db = getWritableDatabase();
		for (String id : ids) {
			db.delete(DataRecordType.TABLE, "id = ?", new String[] { id });
		}
	}
}
