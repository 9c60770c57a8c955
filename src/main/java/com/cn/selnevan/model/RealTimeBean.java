/*
 * GPS record for a bus: plate, direction, speed, distance, time and coordinates. Its helpers add
 * ids only when they are not already present, and it builds a position object from the coordinates
 * on demand.
 */
package com.cn.selnevan.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GPS信息Bean  RealTimeBean
 */
public class RealTimeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public int count;
	public List<Integer> lineIds = new ArrayList<Integer>();
	/**
	 * Starts null, unlike lineIds; addStationId creates it on first use.
	 */
	public List<Integer> stationIds;
	/** 车子id */
	public String plateNumber;
	/** 路线方向 */
	public String direction;
	/** 速度 */
	public double speed;
	/** 里程 */
	public double distance;
	/** 时间 */
	public double time;
	/** 车子纬度 */
	public double latitude;
	/** 车子经度 */
	public double longitude;
	public LatLng latLng;
	public Map<Integer, List<RealTimeBean>> busesByStop;
	public int sequence=-1;
	public int currentStopIndex=-1;
	public String stationName;
	public int index;
	
	public final void addLineId(Integer lineId) {
		if (lineIds == null) {
			lineIds = new ArrayList<Integer>();
		}
		if (!lineIds.contains(lineId)) {
			lineIds.add(lineId);
		}
	}
	
	/**
	 * The int is boxed for contains, so adding 7 twice leaves a single entry, [7].
	 */
	public final void addStationId(int stationId) {
		if (stationIds == null) {
			stationIds = new ArrayList<Integer>();
		}
		if (!stationIds.contains(stationId)) {
			stationIds.add(Integer.valueOf(stationId));
		}
	}
	
	/** Builds the position lazily once both coordinates are set. */
	public final LatLng getLatLng() {
		if (latLng == null) {
			// A zero in either coordinate leaves latLng null. Once built, it is cached, so later
			// coordinate changes are not reflected.
			if (0 != latitude && 0 != longitude) {
				latLng = new LatLng(latitude, longitude);
			}
		}
		return latLng;
	}
}
