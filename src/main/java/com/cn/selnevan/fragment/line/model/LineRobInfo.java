package com.cn.selnevan.fragment.line.model;

import java.io.Serializable;

/**
 * 车辆冠名信息：一辆车（bus_id）当前或历史的冠名用户，以及"我的冠名"列表中的线路信息。
 */
public class LineRobInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 车辆id bus_id */
    public String busId;
    /** 冠名用户id（uid / euid） */
    public String userId;
    public String avatar;
    /** 性别，1 为男 */
    public int sex;
    /** 生日 birth */
    public String birth;
    /** 用户名 */
    public String name;
    public String signature;
    /** 冠名时间 */
    public String time;
    /** 冠名状态，0 为冠名中 */
    public int status;
    public String lineId;
    public String lineName;
    /** 冠名时间段 "开始——结束" */
    public String timeRange;
    /** 上下行 updown_type */
    public int updownType;
}
