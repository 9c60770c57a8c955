/*
 * Serializable data holder for one row of the plate lists: plate number, colour, remark, route,
 * both terminal stations and a status code.
 */
package com.cn.selnevan.fragment.natives.model;

import com.cn.selnevan.model.BusBaseBean;

/**车牌号信息：《我的车牌／申请车牌》列表数据结构
 */
public class NativePlateBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String plateNumber;//车牌号
    public String plateColor;//车牌颜色
    public String remark;//车牌备注
    public String routeName;//车辆所在的线路
    public String startStation;//起点站
    public String endStation;//终点站
    public int status;//状态码，初始为0
}
