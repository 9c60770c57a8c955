// Stand-in for AMap search's RouteBusLineItem: the ride of one step of a bus route (line name,
// the stops where it is boarded and left, the stops passed between them).
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem {
    private final String busLineId;
    private final String busLineName;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final int passStationNum;
    private final float distance;
    private final float duration;

    public RouteBusLineItem(String busLineId, String busLineName, BusStationItem departureBusStation,
            BusStationItem arrivalBusStation, int passStationNum, float distance, float duration) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.departureBusStation = departureBusStation;
        this.arrivalBusStation = arrivalBusStation;
        this.passStationNum = passStationNum;
        this.distance = distance;
        this.duration = duration;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    /** Stops passed between boarding and leaving. */
    public int getPassStationNum() {
        return passStationNum;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
