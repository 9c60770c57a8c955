// Stand-in for AMap search's WalkRouteResult: the answer of a walking route search (the code asks
// only for bus routes, so none is made).
package com.amap.api.services.route;

public class WalkRouteResult {
}
