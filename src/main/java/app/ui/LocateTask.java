package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.service.LocationService;

import java.util.ArrayList;

/**
 * Run by LocationService after a new location (the first one, or a move of more than 200 m):
 * looks up the stations near it in the bus data, keeps them in MyApplication.busStation and the
 * nearest station's id in LocationService.lastLineId (the "stid" of the street-view screens).
 */
public final class LocateTask extends AsyncTask<String, Void, Void> {
    private final LocationService service;

    public LocateTask(LocationService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(String... params) {
        double lat = MyApplication.latitude;
        double lon = MyApplication.longitude;
        if (MyApplication.locationHelper == null || lat == 0 || lon == 0) {
            return null;
        }
        ArrayList<BusStationBean> stations = MyApplication.locationHelper.queryNearbyStations(lat, lon,
                StationLoadTask.NEARBY_COUNT);
        BusStationBean data = new BusStationBean();
        data.nearbyStations = stations;
        MyApplication.busStation = data;
        if (!stations.isEmpty()) {
            LocationService.lastLineId = stations.get(0).address2;
        }
        return null;
    }
}
