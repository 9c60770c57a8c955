package app.ui;

/**
 * One row of the station update (stations[]), saved by CipherDbHelper.saveStations into ibus_station.
 */
public final class Station {
    public String stId;
    public String stName;
    public String lat;
    public String lon;
    public String status;
    public String weibaId;
    public String updated;
    public int isTrue;
}
