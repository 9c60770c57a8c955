package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.map.SearchMapActivity;
import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

/**
 * Finds the stations near a point in the bus data: for the address tab of the bus search, or for
 * the centre of the station map.
 */
public final class NearbyStationTask extends AsyncTask<String, Void, List<BusStationBean>> {
    private final BusSearchFragment fragment;
    private final SearchMapActivity mapActivity;
    private final double latitude;
    private final double longitude;

    public NearbyStationTask(BusSearchFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.mapActivity = null;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public NearbyStationTask(SearchMapActivity activity, double latitude, double longitude) {
        this.fragment = null;
        this.mapActivity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected List<BusStationBean> doInBackground(String... params) {
        return MyApplication.locationHelper.queryNearbyStations(latitude, longitude, StationLoadTask.NEARBY_COUNT);
    }

    @Override
    protected void onPostExecute(List<BusStationBean> stations) {
        if (mapActivity != null) {
            if (mapActivity.isFinishing()) {
                return;
            }
            SearchMapActivity.getProgressBar(mapActivity).setVisibility(View.GONE);
            SearchMapActivity.updateStationMarkers(mapActivity, stations);
        } else if (fragment.getActivity() != null) {
            BusStationBean data = new BusStationBean();
            data.nearbyStations = stations;
            StationListAdapter adapter = BusSearchFragment.getAddressAdapter(fragment);
            BusSearchFragment.bindStationList(fragment, data, adapter, new LatLng(latitude, longitude), 1);
            // The address tab lists them, and its map button marks them (the station it hands on).
            BusSearchFragment.setSelectedStation(fragment, data);
            BusSearchFragment.getNearStationList(fragment).setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
