// Stand-in for AMap search's DriveRouteResult: the answer of a driving route search (the code
// asks only for bus routes, so none is made).
package com.amap.api.services.route;

public class DriveRouteResult {
}
