package com.cn.selnevan.model;

/**
 * One direction of a bus line, as read from the bus-data database (ibus_line) or from the search
 * history. Start and end stations, run time and route come from BusLinesBean; id, code, name and
 * direction from SearchBean and BusBaseBean.
 */
public class LineBean extends BusLinesBean {
    private static final long serialVersionUID = 1L;
    /** 限行标志 ltd */
    public String ltd;
    /** 发车间隔 */
    public String lineInterval;
    public String lineStatus;
    public String lineUpdated;
    /** 线路对应的微吧id */
    public String weibaId;
    /** 线路说明 */
    public String lineInfo;
    /** 方向说明，如 "起点->终点" */
    public String directionDesc;
}
