// Stand-in for AMap search's BusStep: one step of a bus route, a walk and/or a ride.
package com.amap.api.services.route;

public class BusStep {
    private final RouteBusWalkItem walk;
    private final RouteBusLineItem busLine;

    public BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        this.walk = walk;
        this.busLine = busLine;
    }

    /** The walk of this step, or null. */
    public RouteBusWalkItem getWalk() {
        return walk;
    }

    /** The ride of this step, or null (the last step's walk to the end). */
    public RouteBusLineItem getBusLine() {
        return busLine;
    }
}
