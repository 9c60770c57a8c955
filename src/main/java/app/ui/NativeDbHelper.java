/*
 * Builds a small SQLite database of districts from a bundled JSON asset and reads it back as
 * NativePlateBean objects. onCreate creates ibus_plates, keeps the handle in db and fills the
 * table, and loadPlates then queries through that handle.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;

public final class NativeDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;
    private final Context context;

    public NativeDbHelper(Context context) {
        super(context, "native_plates", null, 1);
        this.context = context;
    }

    /** Creates ibus_plates and fills it with the districts that assets/native_plates.json ships. */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        db = database;
        database.execSQL("create table ibus_plates (district_id text, district_name text)");
        try {
            Scanner in = new Scanner(context.getAssets().open("native_plates.json"), "UTF-8");
            // The \A delimiter makes next return the whole stream as one string.
            JSONArray districts = new JSONArray(in.useDelimiter("\\A").next());
            in.close();
            // Each element needs both district_id and district_name. A missing key throws, and any
            // rows inserted before it stay in the table.
            for (int i = 0; i < districts.length(); i++) {
                database.execSQL("insert into ibus_plates (district_id, district_name) values (?, ?)", new Object[] {
                        districts.getJSONObject(i).getString("district_id"), districts.getJSONObject(i).getString("district_name") });
            }
        } catch (Exception e) {
            // Without the file the table stays empty and the pickers offer no district.
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public final ArrayList<NativePlateBean> loadPlates() {
        // distinct applies to the whole id and name pair, so one id with two names yields two
        // beans.
        String sql = "select distinct(district_id),district_name from ibus_plates";
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, null);
        }
        if(cursor != null)
        {
            ArrayList<NativePlateBean> nativePlates = new ArrayList<NativePlateBean>();
            while(cursor.moveToNext())
            {
                NativePlateBean np = new NativePlateBean();
                nativePlates.add(np);
                np.status = 0;
                // district_id becomes plateNumber, district_name becomes plateColor and status is
                // always 0. A null cursor makes the method return null rather than an empty list.
                np.plateNumber = getColumnString(cursor,"district_id");
                np.plateColor = getColumnString(cursor,"district_name");
            }
            return nativePlates;
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException when the column is not in the cursor.
     */
    public static String getColumnString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }
}
