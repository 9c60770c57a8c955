package com.cn.selnevan.fragment.custombus.model;

import com.cn.selnevan.model.BusBaseBean;

/**
 * 定制公交线路：线路列表、我的报名和验票列表共用的字段。
 */
public class CustomLineBean extends BusBaseBean {
	private static final long serialVersionUID = 1L;
	/** 报名或记录id */
	public String id;
	public String lineId;
	public String lineName;
	public String price;
	/** 报名人数 */
	public String total;
	/** 线路状态 */
	public int status;
	/** 报名状态 */
	public int status2;
	/** 状态说明 */
	public String reason;
	public String startStation;
	public String endStation;
	public String startTime;
	/** 详情页地址 */
	public String url;
	/** 站点页地址 */
	public String url2;
	/** 车票信息 */
	public String ticketCode;
	public String ticketPrice;
	public String ticketStartTime;
	public String ticketEndTime;
}
