package com.cn.selnevan.fragment.model;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.model.BusStationBean;

import java.util.ArrayList;

/**
 * 站点信息
 */
public class StationInfoBean extends BusStationBean {

	/**
	 * Fixed serial version. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric identifier, separate from stationName.
	 */
	public String stationId;

	/** 站点名称 **/
	public String stationName;

	/** 路过此站点的线路数 **/
	public int lineCount;

	/** 路过此站点的线路名称 **/
	public ArrayList<String> lineNames;

	/** 距离当前位置 **/
	public int distance;

	/** 对应的商店 **/
	public ShopBean shop;

	/** 站点真实坐标 st_real_lat / st_real_lon **/
	public double realLat;
	public double realLon;
	/** 站点状态 st_status **/
	public int stationId3;
	public String weibaId;
	/** 站点更新时间 st_updated **/
	public String stationName4;
	/** 收藏id，0 为未收藏 **/
	public int collectState;
	/** 4G 标志 islte **/
	public int stlteFlag;
	/** 等车人数 waiters **/
	public int lineCount2;

}
