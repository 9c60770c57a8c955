/*
 * Keeps the app's local SQLite store in data.db at schema version 3, with six tables: news
 * channels, news articles, search history, login history, notice states and station history.
 * onCreate creates every table and keeps its handle in db, which all the read and write methods
 * use. onUpgrade drops every table and then calls onCreate again. Each statement goes through
 * NBSSQLiteInstrumentation when db is an SQLiteDatabase, and otherwise straight to the handle.
 * Rows written by saveSearch are read back either by loadSearchByType as LineBean lists or by
 * loadTopSearches as SearchBean lists, with the name and start/end text URL-encoded in storage.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cn.selnevan.fragment.search.adapter.SearchBean;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataDbHelper extends SQLiteOpenHelper {
    /**
     * Assigned in onCreate. The other methods use this handle and never open the database
     * themselves, so they depend on onCreate having run on this instance.
     */
    public SQLiteDatabase db;

    public DataDbHelper(Context context) {
        super(context, "data.db", null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        db = database;
        // Every table below uses if not exists, so running onCreate again adds nothing and does
        // not fail on a table that already exists.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table if not exists lichinews_channel(F_CHANNEL_NAME TEXT,F_CHANNEL_id TEXT,F_CHANNEL_SORT INTEGER)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists lichinews_channel(F_CHANNEL_NAME TEXT,F_CHANNEL_id TEXT,F_CHANNEL_SORT INTEGER)");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table if not exists lichinews_article(F_ARTICLE_URL TEXT,F_ARTICLE_CONTENT TEXT)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists lichinews_article(F_ARTICLE_URL TEXT,F_ARTICLE_CONTENT TEXT)");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // saveSearch inserts positional values without naming columns, so these eight columns
            // must keep this exact order.
            db.execSQL("create table if not exists search_history(F_SEARCH_ID TEXT,F_SEARCH_NAME TEXT,F_SEARCH_UPDOWN TEXT,F_SEARCH_START_END TEXT,F_SEARCH_LTD TEXT,F_SEARCH_CODE TEXT," +
                       "F_SEARCH_TYPE TEXT,F_CLICKCOUNT INTEGER)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists search_history(F_SEARCH_ID TEXT,F_SEARCH_NAME TEXT,F_SEARCH_UPDOWN TEXT,F_SEARCH_START_END TEXT,F_SEARCH_LTD TEXT,F_SEARCH_CODE TEXT," +
                          "F_SEARCH_TYPE TEXT,F_CLICKCOUNT INTEGER)");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // No key or uniqueness constraint is declared here; saveLogin keeps one row per name
            // by deleting before it inserts.
            db.execSQL("create table if not exists login_history_new(USERNAME TEXT,HEADPIC TEXT,PASSWORD TEXT)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists login_history_new(USERNAME TEXT,HEADPIC TEXT,PASSWORD TEXT)");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table if not exists notice_state(notice_code text,state integer)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists notice_state(notice_code text,state integer)");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table if not exists station_history(F_STATION_ID TEXT,F_STATIO_NAME TEXT,F_STATION_LAT TEXT,F_STATION_LON TEXT,F_STATION_WEIBAID TEXT)");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "create table if not exists station_history(F_STATION_ID TEXT,F_STATIO_NAME TEXT,F_STATION_LAT TEXT,F_STATION_LON TEXT,F_STATION_WEIBAID TEXT)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are never looked at, so any change to the version passed to
        // the constructor wipes every stored login, search and notice state.
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS lichinews_channel");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS lichinews_channel");
        }
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS lichinews_article");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS lichinews_article");
        }
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS search_history");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS search_history");
        }
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS login_history_new");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS login_history_new");
        }
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS notice_state");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS notice_state");
        }
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS station_history");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "DROP TABLE IF EXISTS station_history");
        }
        // Recreating through onCreate also points db at this upgraded handle.
        onCreate(database);
    }

    /**
     * Replaces any stored entry for userName with one new row holding the given head picture and
     * password; the lookup only decides whether a delete must come before the insert.
     * String.valueOf turns a null argument into the text null, so a null name is stored and
     * matched as that text. If the query returns no cursor, nothing is written.
     */
    public final void saveLogin(String userName, String headPic, String password) {
        String query = "select  * from login_history_new where USERNAME=?";
        String[] queryArgs = new String[]{String.valueOf(userName)};
        Cursor cursor;

        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(query, queryArgs);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, query, queryArgs);
        }
        if (cursor != null) {
            boolean exists = false;
            // The loop only tests whether at least one row exists, and it walks the whole cursor,
            // so exists is true for one match or many.
            while (cursor.moveToNext()) {
                exists = true;
            }
            if (exists) {
                System.out.println("///前面已有了");
                if (!(db instanceof SQLiteDatabase)) {
                    // Deleting first removes every duplicate for this name, so exactly one row per
                    // name remains afterwards; for example, two old rows for one name become one
                    // new row.
                    db.delete("login_history_new", "USERNAME=?", new String[]{String.valueOf(userName)});
                } else {
                    NBSSQLiteInstrumentation.delete((SQLiteDatabase)db, "login_history_new", "USERNAME=?", new String[]{String.valueOf(userName)});
                }
                String sql = "insert into login_history_new(USERNAME,HEADPIC,PASSWORD) " +
                        "values(?,?,?)";
                Object[] args = new Object[]{String.valueOf(userName), String.valueOf(headPic), String.valueOf(password)};
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql, args);
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql, args);
                }
                return;
            }
            String sql = "insert into login_history_new(USERNAME,HEADPIC,PASSWORD) " +
                    "values(?,?,?)";
            Object[] args = new Object[]{String.valueOf(userName), String.valueOf(headPic), String.valueOf(password)};
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql, args);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql, args);
            }
            System.out.println("///前面没有");
            return;
        }
    }

    /**
     * Returns every login row as a StringTriple: text1 holds the user name, text2 the head picture
     * and text3 the password. distinct drops rows that are identical in all three columns. The
     * list is empty, never null, when the cursor is null or the table has no rows.
     */
    public final List<StringTriple> loadLoginHistory() {
        List<StringTriple> result = new ArrayList<StringTriple>();

        Cursor cursor;

        String sql = "select distinct * from login_history_new";
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, null);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StringTriple mb = new StringTriple();
                mb.text1 = cursor.getString(cursor.getColumnIndexOrThrow("USERNAME"));
                mb.text2 = cursor.getString(cursor.getColumnIndexOrThrow("HEADPIC"));
                mb.text3 = cursor.getString(cursor.getColumnIndexOrThrow("PASSWORD"));
                result.add(mb);
            }
        }
        return result;
    }

    /**
     * Appends one search_history row for bean under searchType. Nothing checks for an earlier row
     * of the same item, so saving it twice gives two rows, and deleteSearch removes both.
     */
    public final void saveSearch(SearchBean bean, String searchType) {
        String id,name,updown,start,ltd,code;
        // A LineBean supplies its line fields. Any other SearchBean maps its own fields, with
        // stationId going to the ltd column and stationName2 to the start/end column;
        // loadTopSearches reads them back with the same mapping.
        if (bean instanceof LineBean) {
            LineBean lineBean = (LineBean)bean;
            id = lineBean.lineId;
            name = lineBean.lineName;
            updown = lineBean.direction;
            ltd = lineBean.ltd;
            code = lineBean.lineCode;
            // The start/end text is the start station plus an arrow to the end station when
            // StringUtils.isValid accepts the end. For example, A and B give A->B, while A and an
            // invalid end give just A.
            start = lineBean.startStation + (StringUtils.isValid(lineBean.endStation) ? "->" + lineBean.endStation : "");
        } else {
            id= bean.id;
            name = bean.name;
            updown = bean.direction;
            ltd= bean.stationId;
            code= bean.code;
            start= bean.stationName2;
        }
        String query = "select * from search_history";
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(query, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, query, null);
        }
        // count ends as the row total of the whole table, across all search types, because
        // getCount is read again on every row. An empty table leaves count at 0.
        int count = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count = cursor.getCount();
            }
        }
        // The click count column gets count + 1, so 4 existing rows give 5. Only the name and the
        // start/end text are URL-encoded.
        String sql = "insert into search_history values(?,?,?,?,?,?,?,?)";
        Object[] args = new Object[]{String.valueOf(id), String.valueOf(AppUtils.urlEncode(name)), String.valueOf(updown),
                String.valueOf(AppUtils.urlEncode(start)), String.valueOf(ltd), String.valueOf(code),
                String.valueOf(searchType), String.valueOf(count + 1)};
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql, args);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql, args);
        }
    }

    /**
     * Removes every row with this id and search type. A null direction drops the direction test,
     * so the call removes the rows for every direction of that id.
     */
    public final void deleteSearch(String lineId, String direction, String searchType) {
        String sql = "delete from search_history where F_SEARCH_ID=? and F_SEARCH_TYPE=?"
                + (direction == null ? "" : " and F_SEARCH_UPDOWN=?");
        Object[] args = direction == null
                ? new Object[]{String.valueOf(lineId), String.valueOf(searchType)}
                : new Object[]{String.valueOf(lineId), String.valueOf(searchType), direction};
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql, args);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql, args);
        }
    }

    /**
     * Rebuilds the rows of one search type as LineBean objects: the start/end text becomes
     * directionDesc and the click count becomes sortIndex, and the list is then sorted with
     * SortOrderComparator. Returns null when the cursor is null or any step throws, for example on
     * a missing column. An empty list means there is no row of that type.
     */
    public final List<LineBean> loadSearchByType(String searchType) {
        String sql;
        Cursor cursor = null;
        sql = "select F_SEARCH_ID,F_SEARCH_NAME,F_SEARCH_UPDOWN,F_SEARCH_START_END,F_SEARCH_LTD,F_SEARCH_CODE,F_SEARCH_TYPE,F_CLICKCOUNT " +
              "from search_history where F_SEARCH_TYPE=?";
        String[] selectionArgs = new String[]{String.valueOf(searchType)};
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, selectionArgs);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, selectionArgs);
            }
            if(cursor == null)
                return null;
            List<LineBean> beans = new ArrayList<LineBean>();
            while(cursor.moveToNext()) {
                LineBean b = new LineBean();
                b.lineId = cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_ID"));
                // saveSearch URL-encoded the name and start/end text, so decoding here restores
                // them. The ltd and code columns pass through urlDecode as well.
                b.lineName = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_NAME")));
                b.direction = cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_UPDOWN"));
                b.directionDesc = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_START_END")));
                b.ltd = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_LTD")));
                b.lineCode = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_CODE")));
                b.sortIndex = cursor.getInt(cursor.getColumnIndexOrThrow("F_CLICKCOUNT"));
                beans.add(b);
            }
            if (!beans.isEmpty()) {
                Collections.sort(beans, new SortOrderComparator());
            }
            return beans;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads the search rows of every type as SearchBean objects, using the field mapping
     * saveSearch applies to plain SearchBeans, and places the search type in lineName2. The SQL
     * orders rows by click count, highest first, but the final order is whatever
     * SortOrderComparator produces. Returns null on a null cursor or on any exception.
     */
    public final ArrayList<SearchBean> loadTopSearches() {
        String sql;
        Cursor cursor = null;
        sql = "select F_SEARCH_ID,F_SEARCH_NAME,F_SEARCH_UPDOWN,F_SEARCH_START_END,F_SEARCH_LTD,F_SEARCH_CODE,F_SEARCH_TYPE,F_CLICKCOUNT from search_history order by F_CLICKCOUNT desc";
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery(sql, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, null);
            }
            if(cursor == null)
            {
                return null;
            }
            ArrayList<SearchBean> topData = new ArrayList<SearchBean>();
            while(cursor.moveToNext()) {
                SearchBean mb = new SearchBean();
                mb.id = cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_ID"));
                mb.name = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_NAME")));
                mb.direction = cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_UPDOWN"));
                mb.lineName2 = cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_TYPE"));
                mb.stationName2 = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_START_END")));
                mb.stationId = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_LTD")));
                mb.code = AppUtils.urlDecode(cursor.getString(cursor.getColumnIndexOrThrow("F_SEARCH_CODE")));
                mb.sortIndex = cursor.getInt(cursor.getColumnIndexOrThrow("F_CLICKCOUNT"));
                topData.add(mb);
            }
            if (!topData.isEmpty()) {
                Collections.sort(topData, new SortOrderComparator());
            }
            return topData;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the stored state for noticeCode, or 2 when no row matches. When several rows match,
     * the last one read wins. A null cursor makes moveToNext throw inside the try; the error is
     * caught and logged, so the result is still 2. A failure partway through keeps the value read
     * so far.
     */
    public final int getNoticeState(String noticeCode) {
        int returnstr = 2;
        String sql = "select state from notice_state where notice_code=?";
        String[] selectionArgs = new String[]{String.valueOf(noticeCode)};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, selectionArgs);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, selectionArgs);
        }
        try {
            while (cursor.moveToNext()) {
                returnstr = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                System.out.println("///returnstr=" + returnstr);
            }
        } catch (Exception e) {
            System.out.println("///returnstr err=" + e.getMessage());
        }
        return returnstr;
    }

}
