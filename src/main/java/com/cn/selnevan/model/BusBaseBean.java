/*
 * Serializable base for line and station entries. It holds names, a key, coordinates, a note, list
 * position, selection state and an item type, and its coordinate getters prefer parsed text over
 * defaults.
 */
package com.cn.selnevan.model;

import app.ui.AppUtils;

import java.io.Serializable;

/**
 * 巴士基本类
 */
public class BusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String key;
    /**
     * 线路名称
     */
    public String lineName;

    /**
     * 站点名称
     */
    public String stationName;
    /**
     * Text forms of the coordinates; the getters parse them when AppUtils.isDecimal accepts them.
     */
    private String latitudeText;
    private String longitudeText;
    /**
     * 站点或线路默认纬度
     */
    public double defaultLatitude;
    public double defaultLongitude;
    /**
     * 站点或线路纬度
     */
    public double latitude;
    /**
     * 站点或线路经度
     */
    public double longitude;
    /**
     * 站点或线路备注
     */
    public String note;
    public int position;
    public boolean selected;
    public String extraInfo;
    /**
     * 条目类型：0 线路，1 站点
     */
    public int itemType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStationName() {
        return stationName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * Uses latitudeText when it passes AppUtils.isDecimal, so "31.23" yields 31.23; otherwise it
     * returns defaultLatitude. The public latitude field is not read here.
     */
    public final double getLatitude() {
        if (AppUtils.isDecimal(latitudeText)) {
            return Double.parseDouble(latitudeText);
        }
        return defaultLatitude;
    }


    /**
     * Same rule as getLatitude, falling back to defaultLongitude.
     */
    public final double getLongitude() {
        if (AppUtils.isDecimal(longitudeText)) {
            return Double.parseDouble(longitudeText);
        }
        return defaultLongitude;
    }
}
