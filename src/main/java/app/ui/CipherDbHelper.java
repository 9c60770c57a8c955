package app.ui;

import android.content.Context;
import android.database.Cursor;

import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.model.UpdownBean;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The offline bus data (SQLCipher database "ibus.db"): lines (ibus_line), stations (ibus_station),
 * the stops of each line direction (ibus_line_station), the directions with their end stations and
 * service hours (ibus_updown), and the newest update time of each (ibus_timestamp). The update job
 * (LoadingDialog2 and its response handlers) fills it page by page; search, line and station
 * screens read it.
 */
public final class CipherDbHelper {
    private static final String DB_NAME = "ibus.db";

    private final SQLiteDatabase db;

    public CipherDbHelper(Context context) {
        SQLiteDatabase.loadLibs(context);
        File file = context.getDatabasePath(DB_NAME);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The data is downloaded by the update job on this device, so no key comes with the app.
        db = SQLiteDatabase.openOrCreateDatabase(file, "", null);
        db.execSQL("create table if not exists ibus_line(line_id TEXT PRIMARY KEY, line_code TEXT, line_name TEXT,"
                + " line_interval TEXT, line_status TEXT, line_updated TEXT, weiba_id TEXT, ltd TEXT)");
        db.execSQL("create table if not exists ibus_station(st_id TEXT PRIMARY KEY, st_name TEXT, st_real_lat TEXT,"
                + " st_real_lon TEXT, st_status TEXT, weiba_id TEXT, st_updated TEXT, is_true INTEGER)");
        db.execSQL("create table if not exists ibus_line_station(line_station_id TEXT PRIMARY KEY, line_id TEXT,"
                + " line_code TEXT, line_interval TEXT, line_st_status TEXT, line_st_updated TEXT, st_id TEXT,"
                + " st_name TEXT, st_stop_level INTEGER, updown_type TEXT, is_true INTEGER)");
        db.execSQL("create table if not exists ibus_updown(updown_id TEXT PRIMARY KEY, line_id TEXT, line_code TEXT,"
                + " line_interval TEXT, st_start_id TEXT, st_end_id TEXT, updown_status TEXT, updown_type TEXT,"
                + " bus_start TEXT, bus_end TEXT, updown_updated TEXT)");
        db.execSQL("create table if not exists ibus_timestamp(F_KEY TEXT PRIMARY KEY, F_VALUE INTEGER)");
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    // ---------------------------------------------------------------- update job

    public void saveLines(List<LineBean> lines) {
        db.beginTransaction();
        try {
            for (LineBean l : lines) {
                db.execSQL("insert or replace into ibus_line values(?,?,?,?,?,?,?,?)", new Object[] {l.lineId,
                        l.lineCode, l.lineName, l.lineInterval, l.lineStatus, l.lineUpdated, l.weibaId, l.ltd});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveStations(List<Station> stations) {
        db.beginTransaction();
        try {
            for (Station s : stations) {
                db.execSQL("insert or replace into ibus_station values(?,?,?,?,?,?,?,?)", new Object[] {s.stId,
                        s.stName, s.lat, s.lon, s.status, s.weibaId, s.updated, s.isTrue});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveLineStations(List<LineStation> lineStations) {
        db.beginTransaction();
        try {
            for (LineStation s : lineStations) {
                db.execSQL("insert or replace into ibus_line_station values(?,?,?,?,?,?,?,?,?,?,?)", new Object[] {s.id,
                        s.lineId, s.lineCode, s.lineInterval, s.status, s.updated, s.stId, s.stName,
                        toInt(s.stopLevel), s.updownType, s.isTrue});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveUpdowns(List<UpdownBean> updowns) {
        db.beginTransaction();
        try {
            for (UpdownBean u : updowns) {
                db.execSQL("insert or replace into ibus_updown values(?,?,?,?,?,?,?,?,?,?,?)", new Object[] {u.updownId,
                        u.lineId, u.lineCode, u.lineInterval, u.stStartId, u.stEndId, u.updownStatus, u.updownType,
                        u.busStart, u.busEnd, u.updated});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the newest update time of one table, e.g. "F_LINEMAXTIMESTAMP". */
    public void putInt(String key, int value) {
        db.execSQL("insert or replace into ibus_timestamp values(?,?)", new Object[] {key, value});
    }

    public long getLineTimestamp() {
        return getLong("F_LINEMAXTIMESTAMP");
    }

    public long getStationTimestamp() {
        return getLong("F_ST_MAXTIMESTAMP");
    }

    public long getUpDownTimestamp() {
        return getLong("F_UPDOWNMAXTIMESTAMP");
    }

    public long getLineStationTimestamp() {
        return getLong("F_LINESTMAXTIMESTAMP");
    }

    private long getLong(String key) {
        Cursor c = db.rawQuery("select F_VALUE from ibus_timestamp where F_KEY=?", new String[] {key});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- lines

    private static final String LINE_SELECT = "select l.line_id, l.line_code, l.line_name, l.line_interval,"
            + " l.line_status, l.line_updated, l.weiba_id, l.ltd, u.updown_type, u.bus_start, u.bus_end,"
            + " (select st_name from ibus_station where st_id=u.st_start_id),"
            + " (select st_name from ibus_station where st_id=u.st_end_id)"
            + " from ibus_line l left join ibus_updown u on u.line_id=l.line_id ";

    /** Both directions of the line with this id, direction 0 first. */
    public ArrayList<LineBean> queryLines(String lineId) {
        return readLines(LINE_SELECT + "where l.line_id=? order by u.updown_type", new String[] {lineId});
    }

    /** Every direction of every line with this name. */
    public ArrayList<LineBean> findLinesByName(String lineName) {
        return readLines(LINE_SELECT + "where l.line_name=? order by l.line_code, u.updown_type",
                new String[] {lineName});
    }

    /** The line with this code in this direction, or null. */
    public LineBean findLine(String lineCode, String direction) {
        ArrayList<LineBean> lines = readLines(LINE_SELECT + "where l.line_code=? and u.updown_type=?",
                new String[] {lineCode, direction});
        return lines.isEmpty() ? null : lines.get(0);
    }

    /** The hot-search text of a line: its name when the bus data knows it, else null. */
    public String queryLineInfo(String lineName) {
        return queryString("select line_name from ibus_line where line_name=?", lineName);
    }

    public String getLineName(String lineId) {
        return queryString("select line_name from ibus_line where line_id=?", lineId);
    }

    private static final String[] LINE_FIELDS = {"line_id", "line_code", "line_name", "line_interval",
            "line_status", "line_updated", "weiba_id", "ltd"};

    /** One column of ibus_line, found by another, e.g. queryField("line_code", "line_id", id). */
    public String queryField(String field, String keyField, String value) {
        if (!isLineField(field) || !isLineField(keyField)) {
            return null;
        }
        return queryString("select " + field + " from ibus_line where " + keyField + "=?", value);
    }

    private static boolean isLineField(String name) {
        for (String f : LINE_FIELDS) {
            if (f.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Service hours of a line direction as "start--end"; the bean carries line_id as routeId and updown_type as direction. */
    public String getRunTime(BusLinesBean line) {
        Cursor c = db.rawQuery("select bus_start, bus_end from ibus_updown where line_id=? and updown_type=?",
                new String[] {line.routeId, line.direction});
        try {
            if (c.moveToFirst()) {
                return c.getString(0) + "--" + c.getString(1);
            }
            return null;
        } finally {
            c.close();
        }
    }

    private ArrayList<LineBean> readLines(String sql, String[] args) {
        ArrayList<LineBean> lines = new ArrayList<LineBean>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                LineBean l = new LineBean();
                l.lineId = c.getString(0);
                l.lineCode = c.getString(1);
                l.lineName = c.getString(2);
                l.lineInterval = c.getString(3);
                l.lineStatus = c.getString(4);
                l.lineUpdated = c.getString(5);
                l.weibaId = c.getString(6);
                l.ltd = c.getString(7);
                l.id = l.lineId;
                l.code = l.lineCode;
                l.name = l.lineName;
                if (c.getString(8) != null) {
                    l.direction = c.getString(8);
                }
                l.setRouteId(l.lineId);
                l.firstTime = c.getString(9);
                l.lastTime = c.getString(10);
                if (l.firstTime != null) {
                    l.runTime = l.firstTime + "--" + l.lastTime;
                }
                l.startStation = c.getString(11);
                l.endStation = c.getString(12);
                l.directionDesc = l.startStation + "->" + l.endStation;
                lines.add(l);
            }
        } finally {
            c.close();
        }
        return lines;
    }

    /** Line directions whose name contains text, for the search box. */
    public ArrayList<LineBean> searchLines(String text) {
        return readLines(LINE_SELECT + "where l.line_name like ? order by l.line_code, u.updown_type limit 30",
                new String[] {"%" + text + "%"});
    }

    // ---------------------------------------------------------------- stations

    /** One station for each station name containing text, for the search box. */
    public ArrayList<BusStationBean> searchStations(String text) {
        ArrayList<BusStationBean> stations = new ArrayList<BusStationBean>();
        Cursor c = db.rawQuery(STATION_SELECT + "where is_true=1 and st_name like ? group by st_name limit 30",
                new String[] {"%" + text + "%"});
        try {
            while (c.moveToNext()) {
                stations.add(fillStation(c, new BusStationBean()));
            }
        } finally {
            c.close();
        }
        return stations;
    }

    private static final String STATION_SELECT = "select st_id, st_name, st_real_lat, st_real_lon, weiba_id"
            + " from ibus_station ";

    public BusStationBean findStationById(String stationId, BusStationBean bean) {
        return readStation(STATION_SELECT + "where st_id=?", new String[] {stationId}, bean);
    }

    public BusStationBean queryStation(String stationName, BusStationBean bean) {
        return readStation(STATION_SELECT + "where st_name=? order by is_true desc", new String[] {stationName}, bean);
    }

    /** Fills the bean with the stored name and position of station stationId. */
    public void putStation(String stationId, BusStationBean bean) {
        readStation(STATION_SELECT + "where st_id=?", new String[] {stationId}, bean);
    }

    /** The name of station stationId, or null. */
    public String getStation(String stationId) {
        return queryString("select st_name from ibus_station where st_id=?", stationId);
    }

    /** What the collect list shows under a station (its pass-line text): the lines stopping there, as "1路/5路". */
    public String getStationId(String stationName) {
        return String.join("/", getEncodedUserParam(stationName).keySet());
    }

    /** The hot-search text of a station: its name when the bus data knows it, else null. */
    public String queryStationInfo(String stationName) {
        return queryString("select st_name from ibus_station where st_name=?", stationName);
    }

    /** The id of the stop named stationName on this line direction, or null. */
    public String queryStationId(String lineId, String direction, String stationName) {
        Cursor c = db.rawQuery("select st_id from ibus_line_station where line_id=? and updown_type=? and st_name=?",
                new String[] {lineId, direction, stationName});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The stop level of the stop named stationName on this line direction, or -1 (also when no line is given, as for a station search). */
    public int findStation(String stationName, String lineId, String direction) {
        if (lineId == null) {
            return -1;
        }
        Cursor c = db.rawQuery("select st_stop_level from ibus_line_station where st_name=? and line_id=? and updown_type=?",
                new String[] {stationName, lineId, direction});
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /** The stops of a line direction in stop order. */
    public ArrayList<BusStationBean> queryLineStations(String lineId, String direction) {
        ArrayList<BusStationBean> stations = new ArrayList<BusStationBean>();
        Cursor c = db.rawQuery("select ls.st_id, ls.st_name, s.st_real_lat, s.st_real_lon, s.weiba_id, ls.st_stop_level"
                + " from ibus_line_station ls left join ibus_station s on s.st_id=ls.st_id"
                + " where ls.line_id=? and ls.updown_type=? order by ls.st_stop_level",
                new String[] {lineId, direction});
        try {
            while (c.moveToNext()) {
                BusStationBean bean = fillStation(c, new BusStationBean());
                bean.sequence = c.getInt(5);
                bean.index = stations.size() + 1; // 1-based, as the real-time reply's Level counts the stops
                bean.lineId = lineId;
                bean.direction = direction;
                stations.add(bean);
            }
        } finally {
            c.close();
        }
        return stations;
    }

    /** Up to count stations nearest to (lat, lon), nearest first; distance in metres in lineCount. */
    public ArrayList<BusStationBean> queryNearbyStations(double lat, double lon, int count) {
        ArrayList<BusStationBean> stations = new ArrayList<BusStationBean>();
        double d = 0.01;
        Cursor c = db.rawQuery(STATION_SELECT + "where is_true=1 and cast(st_real_lat as real) between ? and ?"
                + " and cast(st_real_lon as real) between ? and ?",
                new String[] {String.valueOf(lat - d), String.valueOf(lat + d), String.valueOf(lon - d),
                        String.valueOf(lon + d)});
        try {
            while (c.moveToNext()) {
                BusStationBean bean = fillStation(c, new BusStationBean());
                bean.lineCount = (int) distance(lat, lon, bean.latitude2, bean.longitude2);
                stations.add(bean);
            }
        } finally {
            c.close();
        }
        java.util.Collections.sort(stations, new java.util.Comparator<BusStationBean>() {
            @Override
            public int compare(BusStationBean a, BusStationBean b) {
                return a.lineCount - b.lineCount;
            }
        });
        while (stations.size() > count) {
            stations.remove(stations.size() - 1);
        }
        return stations;
    }

    /** Lines stopping at stations named stationName: line name to its directions. */
    public HashMap<String, List<BusLinesBean>> getEncodedUserParam(String stationName) {
        HashMap<String, List<BusLinesBean>> map = new LinkedHashMap<String, List<BusLinesBean>>();
        Cursor c = db.rawQuery("select distinct line_id, updown_type, st_id from ibus_line_station where st_name=?",
                new String[] {stationName});
        try {
            while (c.moveToNext()) {
                String direction = c.getString(1);
                for (LineBean line : queryLines(c.getString(0))) {
                    if (direction == null || direction.equals(line.direction)) {
                        line.stationId = c.getString(2);
                        line.stationName = stationName;
                        List<BusLinesBean> list = map.get(line.lineName);
                        if (list == null) {
                            list = new ArrayList<BusLinesBean>();
                            map.put(line.lineName, list);
                        }
                        list.add(line);
                    }
                }
            }
        } finally {
            c.close();
        }
        return map;
    }

    private BusStationBean readStation(String sql, String[] args, BusStationBean bean) {
        Cursor c = db.rawQuery(sql, args);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return fillStation(c, bean == null ? new BusStationBean() : bean);
        } finally {
            c.close();
        }
    }

    /** Columns: st_id, st_name, st_real_lat, st_real_lon, weiba_id. */
    private static BusStationBean fillStation(Cursor c, BusStationBean bean) {
        bean.address2 = c.getString(0);
        bean.stationId = bean.address2;
        bean.stationName3 = c.getString(1);
        bean.stationName = bean.stationName3;
        bean.id = bean.address2;
        bean.name = bean.stationName3;
        bean.latitude2 = toDouble(c.getString(2));
        bean.longitude2 = toDouble(c.getString(3));
        bean.latitude = bean.latitude2;
        bean.longitude = bean.longitude2;
        bean.defaultLatitude = bean.latitude2;
        bean.defaultLongitude = bean.longitude2;
        bean.cityCode = c.getString(4);
        return bean;
    }

    // ---------------------------------------------------------------- helpers

    private String queryString(String sql, String arg) {
        Cursor c = db.rawQuery(sql, new String[] {arg});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
