/*
 * Favourite entry for the home screen. Its overridden accessors keep the key and line name in its
 * own private fields, while the station name still comes from the inherited public field.
 */
package com.cn.selnevan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页我的收藏
 */
public class CollectBean extends BusBaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * Read and written through the overridden key accessors, so the inherited key field is left
     * untouched.
     */
    private String key2;
    private String stationName5;
    private String lineName4;

    public List<BusLinesBean> lines = new ArrayList<>();
    public List<BusStationBean> stations = new ArrayList<BusStationBean>();

    @Override
    public final String getKey() {
        return key2;
    }

    @Override
    public final void setKey(String key) {
        key2 = key;
    }

    /**
     * Reads the inherited public stationName field.
     */
    @Override
    public final String getStationName() {
        return stationName;
    }

    /**
     * @return the lineName
     */
    @Override
    public final String getLineName() {
        return lineName4;
    }

    /**
     * @param lineName the lineName to set
     */
    @Override
    public final void setLineName(String lineName) {
        lineName4 = lineName;
    }

}
