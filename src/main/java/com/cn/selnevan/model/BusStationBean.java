/*
 * Bus station entry extending SearchBean with an id, two coordinate pairs, an address, a sequence
 * and names. It also holds collections of lines, ads, nearby and transfer stations, keyword and
 * street lists, lookup maps and a description buffer. Every collection starts empty, so code can
 * add to it without a null check.
 */
package com.cn.selnevan.model;

import android.annotation.SuppressLint;

import com.cn.selnevan.fragment.search.adapter.SearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巴士站点实体
 */
public class BusStationBean extends SearchBean {

    public static final long serialVersionUID = 1L;

    /**
     * 站点id
     */
    public String stationId2;

    public double latitude2;
    public double longitude2;

    /** 高德坐标纬度 */
    public double gcjLatitude;
    /** 高德坐标经度 */
    public double gcjLongitude;

    public String address2;

    public int sequence;
    /**
     * 最近选中的索引
     */
    public int selectedIndex = -1;

    /**
     * 站点名称
     */
    public String stationName3;

    public int index;
    public List<BusLinesBean> lines = new ArrayList<BusLinesBean>();
    public List<BusAdBean> adList = new ArrayList<BusAdBean>();
    public List<BusAdBean> nearbyAds = new ArrayList<BusAdBean>();
    public List<BusStationBean> nearbyStations = new ArrayList<BusStationBean>();
    public List<BusStationBean> transferStations = new ArrayList<BusStationBean>();

    public List<String> lineNames = new ArrayList<String>();
    /**
     * Lint's sparse-array hint is suppressed so a HashMap with boxed Integer keys can serve index
     * lookups.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, BusStationBean> stationsByIndex = new HashMap<Integer, BusStationBean>();
    public List<String> streetNames = new ArrayList<String>();
    public Map<String, List<BusLinesBean>> linesByName = new HashMap<String, List<BusLinesBean>>();
    public List<String> keywords = new ArrayList<String>();
    /**
     * StringBuffer is the synchronized builder; text appended here accumulates across calls.
     */
    public StringBuffer descriptionBuffer = new StringBuffer();
    public List<BusBaseBean> baseBeans = new ArrayList<BusBaseBean>();
    public String district;
    /** 站点对应的微吧id（station_history 的 F_STATION_WEIBAID） */
    public String cityCode;
    public int lineCount;
}
