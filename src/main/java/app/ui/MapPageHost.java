/*
 * Places station markers for a list of nearby stations on an AMap map and moves the camera, and
 * also picks the latest real-time entry for the current stop. drawBusLine stores the activity and
 * map in fields before drawing, because drawTerminal reads them from there instead of taking them
 * as arguments. drawTerminal is therefore only valid once drawBusLine has run. The instance is
 * shared through the nested holder class.
 */
package app.ui;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.RealTimeBean;

import java.util.List;

/** 在地图上绘制公交线路的站点标记。 */
public final class MapPageHost {
    private Activity activity;
    private AMap map;
    final long delayMillis;

    public static final class SingletonHolder {
        /**
         * The JVM initializes the holder class on the first getInstance call, so the shared
         * instance is created lazily and only once.
         */
        private static final MapPageHost INSTANCE = new MapPageHost();

        public static MapPageHost getInstance() {
            return INSTANCE;
        }
    }

    public MapPageHost() {
        this.delayMillis = 1500L;
    }

    /**
     * Returns the coordinates of the selected station, or null when nothing is selected or
     * busStationBean has no nearby stations. selectedIndex must be -1 or a valid index into
     * nearbyStations, otherwise get throws.
     */
    public final LatLng drawBusLine(Activity activity, BusStationBean busStationBean, List<? extends BusBaseBean> list, int selectedIndex, AMap aMap) {
        int index = 0;
        this.activity = activity;
        this.map = aMap;
        LatLng latLng = null;
        if (!(busStationBean == null || busStationBean.nearbyStations == null || busStationBean.nearbyStations.isEmpty())) {
            BusStationBean station;
            List<BusStationBean> stations = busStationBean.nearbyStations;
            if (-1 != selectedIndex) {
                station = stations.get(selectedIndex);
                latLng = new LatLng(station.latitude2, station.longitude2);
                MapUtils.addViewMarker(aMap, latLng, station.stationName3, MapUtils.createStationMarkerView(activity, station.stationName3));
                MapUtils.moveCamera(aMap, latLng);
            } else {
                MapUtils.moveCamera(aMap, DeviceInfo.defaultCenter);
            }
            int size = stations.size();
            while (index < size) {
                station = stations.get(index);
                String name = station.stationName3;
                // The first and last stations take their marker position from the first and last
                // elements of list but keep their own names. If list is null or empty, they get no
                // marker at all. With a single station, only the first-terminal branch runs.
                if (index == 0) {
                    drawTerminal(list, 0, name);
                } else if (index == size - 1) {
                    drawTerminal(list, 1, name);
                } else {
                    MapUtils.addStationMarker(activity, aMap, new LatLng(station.latitude2, station.longitude2), name, R.drawable.icon_pot);
                }
                index++;
            }
        }
        return latLng;
    }

    private void drawTerminal(List<? extends BusBaseBean> list, int position, String name) {
        if (list != null && !list.isEmpty()) {
            // Elements of list must be BusStationBean at run time, or this cast throws.
            BusStationBean busStationBean = (BusStationBean) list.get(position == 0 ? 0 : list.size() - 1);
            MapUtils.addStationMarker(this.activity, this.map, new LatLng(busStationBean.latitude2, busStationBean.longitude2), name, R.drawable.icon_pot);
        }
    }

    public static RealTimeBean getLastRealTime(RealTimeBean realTimeBean) {
        // A currentStopIndex of -1 means there is no current stop. Otherwise the method returns
        // the last element of that stop's entry, or null if the entry is missing or empty.
        if (!(realTimeBean == null || realTimeBean.busesByStop == null || -1 == realTimeBean.currentStopIndex)) {
            List<RealTimeBean> list = realTimeBean.busesByStop.get(realTimeBean.currentStopIndex);
            if (!(list == null || list.isEmpty())) {
                return list.get(list.size() - 1);
            }
        }
        return null;
    }
}
