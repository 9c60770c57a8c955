/*
 * Serializable record of people waiting for a bus: avatar resource, seat count, direction, plate,
 * line and station names, coordinates and distance.
 */
package com.cn.selnevan.model;

import java.io.Serializable;

/**
 * 等车人数实体 WaitPeopleBean
 */
public class WaitPeopleBean implements Serializable {

	private static final long serialVersionUID = 1L;

    public int avatarResId;
    public int seatCount;
	/** 方向 */
	public String direction;
    public String plateNo;
    public String lineName;
    public String stationName;

    public double latitude;
    public double longitude;
    public int distance;
}
