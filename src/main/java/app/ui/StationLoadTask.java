package app.ui;

import android.os.AsyncTask;

import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.cn.selnevan.model.BusStationBean;

/**
 * Finds the stations near the user's last location in the bus data, keeps them in
 * MyApplication.busStation and shows them on the station tab of the bus search.
 */
public final class StationLoadTask extends AsyncTask<String, Void, BusStationBean> {
    /** How many nearby stations are listed. */
    static final int NEARBY_COUNT = 20;

    private final BusSearchFragment fragment;
    private LatLng latLng;

    public StationLoadTask(BusSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected BusStationBean doInBackground(String... params) {
        double lat = MyApplication.latitude;
        double lon = MyApplication.longitude;
        if (lat == 0 || lon == 0) {
            return null;
        }
        latLng = new LatLng(lat, lon);
        BusStationBean data = new BusStationBean();
        data.nearbyStations = MyApplication.locationHelper.queryNearbyStations(lat, lon, NEARBY_COUNT);
        MyApplication.busStation = data;
        return data;
    }

    @Override
    protected void onPostExecute(BusStationBean data) {
        if (fragment.getActivity() == null) {
            return;
        }
        StationListAdapter adapter = BusSearchFragment.getStationAdapter(fragment);
        BusSearchFragment.bindStationList(fragment, data, adapter, latLng, 0);
        adapter.notifyDataSetChanged();
    }
}
