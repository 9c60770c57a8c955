package com.cn.selnevan.model;

/**
 * One row of the up/down update (updowns[]): a direction of a line with its end stations and
 * service hours, saved by CipherDbHelper.saveUpdowns into ibus_updown.
 */
public final class UpdownBean {
    public String updownId;
    public String lineCode;
    public String lineId;
    public String lineInterval;
    public String stStartId;
    public String stEndId;
    public String updownStatus;
    public String updownType;
    public String busStart;
    public String busEnd;
    public String updated;
}
