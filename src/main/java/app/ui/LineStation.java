package app.ui;

/**
 * One row of the line-station update (line_sts[]): a stop of a line in one direction, saved by
 * CipherDbHelper.saveLineStations into ibus_line_station.
 */
public final class LineStation {
    public String id;
    public String lineCode;
    public String lineId;
    public String lineInterval;
    public String status;
    public String updated;
    public String stId;
    public String stName;
    public String stopLevel;
    public String updownType;
    public int isTrue;
}
