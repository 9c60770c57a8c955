/*
 * Opens trackingplugin.db at schema version 2 and owns the tracking table's schema. New databases
 * get the full table in onCreate. On any version change, onUpgrade adds the uptimes column when it
 * is missing and then runs onCreate again, whose IF NOT EXISTS leaves an existing table alone.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public final class TrackingDbHelper extends SQLiteOpenHelper {
    public TrackingDbHelper(Context context) {
        super(context, "trackingplugin.db", null, 2);
    }

    /**
     * Looks for the table's row in sqlite_master whose stored CREATE statement contains the column
     * name, for example name tracking with the pattern %uptimes%. Any error is logged and counted
     * as absent. The cursor is closed on every path, and the isClosed checks keep repeated closes
     * harmless.
     */
    private static boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            String[] args = {tableName, "%" + columnName + "%"};
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, args);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
            }
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return exists;
        } catch (Exception e) {
            TrackingLog.error("checkColumnExists2..." + e.getMessage());
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS tracking (id integer primary key autoincrement,url varchar(500),body varchar(20),vastTag varchar(20),exposeAction varchar(20),isUpload integer(10),uptimes integer(10))";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int j) {
        // A table created without uptimes gets the column here, before onCreate runs. Existing
        // rows hold null in the new column.
        if (!hasColumn(db, "tracking", "uptimes")) {
            String sql = "ALTER TABLE tracking ADD COLUMN uptimes integer;";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
            }
            TrackingLog.info(sql);
        }
        onCreate(db);
    }
}
