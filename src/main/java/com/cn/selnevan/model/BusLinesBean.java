/*
 * Bus line entry extending LinesBusBean with schedule, fare, operator, endpoint stations, naming
 * cost, attached ads, sub-lines and line details. The line id is kept in lineId2 and reached
 * through getLineId and setLineId.
 */
package com.cn.selnevan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 巴士可选线路实体
 */
public class BusLinesBean extends LinesBusBean {
    private static final long serialVersionUID = 1L;
    /**
     * 冠名每天所需积分
     */
    public int score;

    /**
     * 首班车时间
     */
    public String firstTime;

    /**
     * 末班车时间
     */
    public String lastTime;

    /**
     * 票价
     */
    public String price;
    /**
     * 运营时间
     */
    public String runTime;
    /**
     * 线路id
     */
    public String lineId2;
    /**
     * 运营公司
     */
    public String company;

    /**
     * 途径的起始站 
     */
    public String startStation;

    /**
     * 途径的终止站
     */
    public String endStation;

    /**
     * 路线id
     */
    public String routeId;

    /**
     * 运营间隔
     */
    public String interval;

    /**
     * 线路类型 0 单线 1换乘
     */
    public int lineType;

    /** 途径广告 */
    public List<BusAdBean> adList = new ArrayList<BusAdBean>();

    /**
     * These lists start empty rather than null, so callers can add to them directly.
     */
    public List<BusLinesBean> subLines = new ArrayList<>();
    public ArrayList<LineBean> lineDetails = new ArrayList<LineBean>();

    /**
     * @param routeId the routeId to set
     */
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * A public String field, not a method, despite its getter-like name.
     */
    public String getLineName3;

    /** 冠名价格（金币） */
    public String gold;
    /** 当前选中站点的索引 */
    public int selectedIndex;

    public String getLineId() {
        return lineId2;
    }

    public void setLineId(String lineId) {
        this.lineId2 = lineId;
    }
}
