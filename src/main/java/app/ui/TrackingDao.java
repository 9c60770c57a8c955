/*
 * Stores exposure tracking records in the tracking table opened through TrackingDbHelper. A
 * TrackingDao must be built before any static method runs, because its constructor sets the shared
 * helper they all use. Every operation holds one static lock, opens the database, works inside a
 * transaction and closes the database afterwards. Errors are logged through TrackingLog and
 * swallowed, so callers get no sign that a write failed.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

import java.util.ArrayList;

public final class TrackingDao {
    private static TrackingDbHelper dbHelper;
    /**
     * Single monitor shared by all methods, so only one of them touches the database at a time.
     */
    private static Object lock;

    static {
        lock = new Object();
    }

    /**
     * Replaces the url of the row with this id and adds one to its uptimes, so 2 becomes 3.
     * isUpload is left unchanged, and an id with no row changes nothing.
     */
    public static void updateTracking(int id, TrackingEntity trackingEntity) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String url = String.valueOf(trackingEntity.url);
                String uid = String.valueOf(id);
                String sql = "UPDATE tracking SET url=?,uptimes=uptimes+1 WHERE id=?;";
                String[] args = {url, uid};
                db.execSQL(sql, args);
                // The transaction is marked successful only after the statement succeeds;
                // otherwise endTransaction in finally rolls it back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TrackingLog.error(e.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Returns every row with isUpload 0, with the least-updated rows first.
     */
    public static ArrayList<TrackingEntity> queryPending() {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            ArrayList<TrackingEntity> result = new ArrayList<TrackingEntity>();
            db.beginTransaction();
            try {
            	String sql = "SELECT * FROM tracking WHERE isUpload=0 order by uptimes asc";
            	Cursor cursor;
            	if (!(db instanceof SQLiteDatabase)) {
            		cursor = db.rawQuery(sql, null);
            	} else {
            		cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
            	}
                while (cursor.moveToNext()) {
                    TrackingEntity entity = new TrackingEntity();
                    entity.entryId = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.url = cursor.getString(cursor.getColumnIndex("url"));
                    // valueOf needs the column to hold an enum constant name. An unknown or null
                    // value throws, the catch logs it, and the rows read before it are still
                    // returned.
                    entity.vastTag = Plugin_VastTag.valueOf(cursor.getString(cursor.getColumnIndex("vastTag")));
                    entity.adBody = Plugin_ExposeAdBoby.valueOf(cursor.getString(cursor.getColumnIndex("body")));
                    entity.exposeAction = Plugin_ExposeAction.valueOf(cursor.getString(cursor.getColumnIndex("exposeAction")));
                    entity.isUpload = cursor.getInt(cursor.getColumnIndex("isUpload"));
                    entity.uptimes = cursor.getInt(cursor.getColumnIndex("uptimes"));
                    result.add(entity);
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TrackingLog.error(e.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
            return result;
        }
    }

    /**
     * Adds a row from the entity. The id comes from autoincrement and is not written back to
     * entryId. isUpload and uptimes are stored as given.
     */
    public static void insertTracking(TrackingEntity entity) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String sql = "insert into tracking(body,url,vastTag,exposeAction,isUpload,uptimes) values(?,?,?,?,?,?)";
                Object[] args = {
                        entity.adBody, entity.url, entity.vastTag,
                        entity.exposeAction, entity.isUpload, entity.uptimes
                };
                db.execSQL(sql, args);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TrackingLog.error(e.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Each new instance replaces the static helper, so the latest one serves all static calls.
     */
    public TrackingDao(Context context) {
        dbHelper = new TrackingDbHelper(context);
    }

    /**
     * Removes every row already marked with isUpload 1.
     */
    public static void deleteUploaded() {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String sql = "DELETE FROM tracking WHERE isUpload=1;";
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql);
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TrackingLog.error(e.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Removes one row by id; an unknown id deletes nothing.
     */
    public static void deleteTracking(int id) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String sql = "DELETE FROM tracking WHERE id=?;";
                String[] args = {String.valueOf(id)};
                db.execSQL(sql, args);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TrackingLog.error(e.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }
}
