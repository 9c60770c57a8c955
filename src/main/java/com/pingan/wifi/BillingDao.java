/*
 * Keeps a local queue of billing records in the "billing" SQLite table obtained from
 * BillingDbHelper. insertBill adds a row. queryFailedBills returns up to 25 rows whose _fail_count
 * and _fail_net_count are both 0, while queryRetryableBills returns every row with _fail_count
 * above 0. markNetFailed sets _fail_net_count to 1 and increaseFailCount adds 1 to _fail_count;
 * either one moves rows out of the first query's set. deleteBills removes rows by id. Every method
 * catches its own exceptions and only logs them, so callers get an empty list or no change rather
 * than an error.
 */
package com.pingan.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;

public final class BillingDao {

	/**
	 * 插入一条计费流水消息。
	 */
	public static void insertBill(Context context, BillingDomain bill) {
		// Any failure, including a database that cannot be opened for writing, is logged and
		// swallowed, so the caller cannot tell whether the row was stored.
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getWritableDatabase();
			if (dbRead.isOpen()) {
                ContentValues values = new ContentValues();
                // Only the payload columns are written; _fail_count and _fail_net_count are not
                // set here, so the two query methods see whatever values the table gives a new
                // row.
                values.put("_id", bill.id);
                values.put("_cardId", bill.cardId);
                values.put("_user_id", bill.userId);
                values.put("_device_id", bill.deviceId);
                values.put("_os", bill.os);
                values.put("_app_version", bill.appVersion);
                values.put("_carrier", bill.carrier);
                values.put("_from", bill.from);
                values.put("_log_time", bill.logTime);
                values.put("_status", bill.status);
                values.put("_ssid", bill.ssid);
                values.put("_difference",bill.difference);
				//插入记录
				NBSSQLiteInstrumentation.insert(dbRead, "billing", null, values);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		}
	}

	/**
	 * 查询尚未失败过的计费消息队列（最多25条）。
	 */
	public static ArrayList<BillingDomain> queryFailedBills(final Context context) {
		Cursor cursor = null;
		// Both counters must equal 0, so a row drops out of this query as soon as
		// increaseFailCount or markNetFailed has touched it.
		String[] selectionArgs = new String[] { "0", "0" };
		ArrayList<BillingDomain> result = new ArrayList<BillingDomain>();
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getReadableDatabase();
			if (dbRead.isOpen()) {
				// The last argument caps the result at 25 rows; no order is given, so which 25
				// come back is left to SQLite.
				cursor = NBSSQLiteInstrumentation.query(dbRead, "billing", null,
						"_fail_count=? AND _fail_net_count=?", selectionArgs, null, null, null,
						"25");
				// The null check covers a query that returned no cursor; the list then stays
				// empty.
				while (cursor != null && cursor.moveToNext()) {
					BillingDomain bill = new BillingDomain();
					readBill(cursor, bill);
					result.add(bill);
				}
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		} finally {
			// The cursor is closed even when reading a row throws, and the list built up to that
			// point is still returned.
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Copies the current cursor row into the given object by column name; every column is read as
	 * a string except _difference, which is read as a long.
	 */
	private static void readBill(Cursor cursor, BillingDomain bill) {
		bill.id = cursor.getString(cursor.getColumnIndex("_id"));
		bill.cardId = cursor.getString(cursor.getColumnIndex("_cardId"));
		bill.userId = cursor.getString(cursor.getColumnIndex("_user_id"));
		bill.deviceId = cursor.getString(cursor.getColumnIndex("_device_id"));
		bill.os = cursor.getString(cursor.getColumnIndex("_os"));
		bill.appVersion = cursor.getString(cursor.getColumnIndex("_app_version"));
		bill.carrier = cursor.getString(cursor.getColumnIndex("_carrier"));
		bill.from = cursor.getString(cursor.getColumnIndex("_from"));
		bill.logTime = cursor.getString(cursor.getColumnIndex("_log_time"));
		bill.status = cursor.getString(cursor.getColumnIndex("_status"));
		bill.ssid = cursor.getString(cursor.getColumnIndex("_ssid"));
		bill.difference = cursor.getLong(cursor.getColumnIndex("_difference"));
	}

	/**
	 * 批量删除计费流水队列。
	 */
	public static void deleteBills(Context context, ArrayList<BillingDomain> bills) {
		StringBuilder selection = new StringBuilder();
		// One placeholder and one argument per bill, in list order: for bills with ids a, b, c the
		// clause becomes "_id=? OR _id=? OR _id=?" with args {a, b, c}.
		String[] selectionArgs = new String[bills.size()];
		int i = 0;
		for (BillingDomain b : bills) {
			if (i == 0) {
				selection.append("_id=?");
			} else {
				selection.append(" OR _id=?");
			}
			selectionArgs[i++] = String.valueOf(b.id);
		}
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getWritableDatabase();
			if (dbRead.isOpen()) {
				NBSSQLiteInstrumentation.delete(dbRead, "billing", selection.toString(), selectionArgs);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		}
	}

	/**
	 * 查询发送失败过的计费消息。
	 */
	public static ArrayList<BillingDomain> queryRetryableBills(Context context) {
		Cursor cursor = null;
		// Unlike queryFailedBills, this ignores _fail_net_count and has no row limit, so it
		// returns every row that increaseFailCount has bumped at least once.
		String selection = "_fail_count>?";
		String[] selectionArgs = new String[] { "0" };
		ArrayList<BillingDomain> result = new ArrayList<BillingDomain>();
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getReadableDatabase();
			if (dbRead.isOpen()) {
				cursor = NBSSQLiteInstrumentation.query(dbRead, "billing", null, selection, selectionArgs, null, null, null);
				while (cursor != null && cursor.moveToNext()) {
					BillingDomain data = new BillingDomain();
					readBill(cursor, data);
					result.add(data);
				}
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	public static void markNetFailed(Context context, ArrayList<BillingDomain> bills) {
		StringBuilder selection = new StringBuilder();
		// The id clause and its arguments are built the same way as in deleteBills.
		String[] selectionArgs = new String[bills.size()];
		int i = 0;
		for (BillingDomain b : bills) {
			if (i == 0) {
				selection.append("_id=?");
			} else {
				selection.append(" OR _id=?");
			}
			selectionArgs[i++] = b.id;
		}
		//更新记录
		ContentValues values = new ContentValues();
		// The flag is set to 1 rather than incremented, so repeated calls leave it at 1, which is
		// enough to keep the row out of queryFailedBills.
		values.put("_fail_net_count", 1);
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getWritableDatabase();
			if (dbRead.isOpen()) {
				NBSSQLiteInstrumentation.update(dbRead, "billing", values, selection.toString(), selectionArgs);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		} 
	}
	
	public static void increaseFailCount(Context context, ArrayList<BillingDomain> bills) {
		StringBuilder selection = new StringBuilder();
		String[] selectionArgs = new String[bills.size()];
		int i = 0;
		for (BillingDomain b : bills) {
			if (i == 0) {
				selection.append("_id=?");
			} else {
				selection.append(" OR _id=?");
			}
			selectionArgs[i++] = b.id;
		}
		StringBuilder strSQL = new StringBuilder();
		// Raw SQL is used because ContentValues can only assign fixed values, not add to a
		// column's current value; for two bills this reads "update billing set
		// _fail_count=_fail_count+1 where _id=? OR _id=?".
		strSQL.append("update billing set ").append("_fail_count=_fail_count+1 ").append("where ").append(selection);
		try {
			SQLiteDatabase dbRead = BillingDbHelper.getInstance(context).getWritableDatabase();
			if (dbRead.isOpen()) {
				// The ids are bound to the placeholders in order, so the argument array must have
				// exactly one entry per "?" in the clause.
				dbRead.execSQL(strSQL.toString(), selectionArgs);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		} 
	}
}
