// Stand-in for AMap search's BusRouteResult: the bus routes found for a BusRouteQuery.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {
    private final RouteSearch.BusRouteQuery busQuery;
    private final List<BusPath> paths;

    BusRouteResult(RouteSearch.BusRouteQuery busQuery, List<BusPath> paths) {
        this.busQuery = busQuery;
        this.paths = paths;
    }

    public RouteSearch.BusRouteQuery getBusQuery() {
        return busQuery;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
