package com.cn.selnevan.fragment.search.adapter;

import com.cn.selnevan.model.BusBaseBean;

/**
 * One search hit or history entry.
 */
public class SearchBean extends BusBaseBean {
	private static final long serialVersionUID = 1L;
	public int sortIndex;
	public String lineId;
	public String stationId;
	public String lineCode;
	public String lineName2;
	public String stationName2;
	public String address;
	/**
	 * Defaults to "0", so unset entries read as direction 0.
	 */
	public String direction = "0";
	/** Generic id, code and name of the hit, used when it is not a LineBean or a station. */
	public String id;
	public String code;
	public String name;
}
