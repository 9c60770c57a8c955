/*
 * Parses a route response into map coordinates and draws them. When status is "ok", result is read
 * as a JSON array of "lat|lng" strings, each becoming a LatLng. The points are added to the given
 * AMap as one semi-transparent blue polyline, which is then handed to the callback. Invalid text,
 * another status, an invalid result string or a parse exception all end in notifyPolylineEmpty,
 * which reports null.
 */
package app.ui;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析路线坐标并在地图上添加路线覆盖物
 */
public final class PolylineResponseHandler implements FormRequest.ResponseListener {
    final BusLineApi api;
    private final AMap map;
    private final BusLineApi.PolylineCallback callback;

    public PolylineResponseHandler(BusLineApi api, AMap map, BusLineApi.PolylineCallback callback) {
        this.api = api;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        if (StringUtils.isValid(result)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(result);
                if ("ok".equals(StringUtils.getUrl(json, "status"))) {
                    String lines = StringUtils.getUrl(json, "result");
                    if (StringUtils.isValid(lines)) {
                        JSONArray linesArr = NBSJSONArrayInstrumentation.init(lines);
                        int count = linesArr.length();
                        List<LatLng> coords = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            String line = linesArr.getString(i);
                            // Entries without a | are skipped. "31.23|121.47" splits into "31.23"
                            // and "121.47", read as latitude then longitude. Parts after the
                            // second are ignored, and a non-numeric part throws, which abandons
                            // the whole route.
                            if (line.indexOf("|") != -1) {
                                String[] points = line.split("\\|");
                                if (points.length > 1) {
                                    double latitude = Double.parseDouble(points[0]);
                                    double longitude = Double.parseDouble(points[1]);
                                    coords.add(new LatLng(latitude, longitude));
                                }
                            }
                        }
                        // With no points, nothing is drawn and the return below leaves the
                        // callback uncalled.
                        if (!coords.isEmpty()) {
                            // Alpha 180 of 255 keeps the route semi-transparent over the map.
                            int color = Color.argb(180, 54, 114, 227);
                            PolylineOptions polylineOptions = new PolylineOptions()
                                    .addAll(coords).color(color).width(10.9f);
                            Polyline polyline = map.addPolyline(polylineOptions);
                            if (callback != null) {
                                callback.onPolylineLoaded(polyline);
                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BusLineApi.notifyPolylineEmpty(callback);
    }
}
