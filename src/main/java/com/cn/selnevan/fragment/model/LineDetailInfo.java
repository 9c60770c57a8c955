package com.cn.selnevan.fragment.model;

import com.cn.selnevan.model.LineBean;

/**
 * 公交路线详情
 */
public class LineDetailInfo extends LineBean {
	/**
	 * Fixed serial version, so serialized instances stay readable as long as the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 当前公交路线 **/
	public String lineName;
	/** 行进方向 **/
	public String direction;
	/** 线路名称 line_name **/
	public String lineTitle;
	/** 首末班时间 bus_start / bus_end **/
	public String busStart;
	public String busEnd;
}
