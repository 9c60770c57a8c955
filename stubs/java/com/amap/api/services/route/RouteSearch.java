// Stand-in for AMap search's RouteSearch: plans bus routes between two points in a city by asking
// the search server (GET /route/bus on restapi.amap.example, see SearchClient); the answer comes
// on the main thread through OnRouteSearchListener.onBusRouteSearched (rCode 0 when found).
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A bus route question: the two points, the planning mode, the city and night buses (1). */
    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public BusRouteResult calculateBusRoute(BusRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = query.getFromAndTo();
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            throw new AMapException("start or end missing", AMapException.CODE_OTHER);
        }
        String url = "/route/bus?from=" + SearchClient.encode(fromAndTo.getFrom().toString())
                + "&to=" + SearchClient.encode(fromAndTo.getTo().toString())
                + "&city=" + SearchClient.encode(query.getCity())
                + "&strategy=" + query.getMode()
                + "&nightflag=" + query.getNightFlag();
        JSONObject reply = SearchClient.get(url);
        List<BusPath> paths = new ArrayList<BusPath>();
        JSONArray pathArray = reply.optJSONArray("paths");
        for (int i = 0; pathArray != null && i < pathArray.length(); i++) {
            JSONObject path = pathArray.optJSONObject(i);
            if (path == null) {
                continue;
            }
            List<BusStep> steps = new ArrayList<BusStep>();
            JSONArray stepArray = path.optJSONArray("steps");
            for (int j = 0; stepArray != null && j < stepArray.length(); j++) {
                JSONObject step = stepArray.optJSONObject(j);
                if (step == null) {
                    continue;
                }
                steps.add(new BusStep(walk(step.optJSONObject("walking")), bus(step.optJSONObject("bus"))));
            }
            paths.add(new BusPath(steps, (float) path.optDouble("distance", 0),
                    (float) path.optDouble("walking_distance", 0), path.optLong("duration", 0),
                    (float) path.optDouble("cost", 0)));
        }
        return new BusRouteResult(query, paths);
    }

    private static RouteBusWalkItem walk(JSONObject walking) {
        if (walking == null) {
            return null;
        }
        return new RouteBusWalkItem((float) walking.optDouble("distance", 0), walking.optLong("duration", 0));
    }

    private static RouteBusLineItem bus(JSONObject bus) {
        if (bus == null) {
            return null;
        }
        return new RouteBusLineItem(bus.optString("id"), bus.optString("name"),
                stop(bus.optJSONObject("departure_stop")), stop(bus.optJSONObject("arrival_stop")),
                bus.optInt("via_num", 0), (float) bus.optDouble("distance", 0),
                (float) bus.optDouble("duration", 0));
    }

    private static BusStationItem stop(JSONObject stop) {
        if (stop == null) {
            return null;
        }
        return new BusStationItem(stop.optString("id"), stop.optString("name"), SearchClient.point(stop));
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        SearchClient.runAsync(new Runnable() {
            @Override
            public void run() {
                BusRouteResult result = null;
                int code = AMapException.CODE_OK;
                try {
                    result = calculateBusRoute(query);
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final BusRouteResult answer = result;
                final int rCode = code;
                SearchClient.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBusRouteSearched(answer, rCode);
                        }
                    }
                });
            }
        });
    }
}
