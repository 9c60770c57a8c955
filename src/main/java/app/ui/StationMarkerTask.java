package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.map.SearchMapActivity;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

/**
 * Marks the stations that the map screen was opened with: those the search screen listed, or else
 * the ones around the station given.
 */
public final class StationMarkerTask extends AsyncTask<String, Void, List<BusStationBean>> {
    private final SearchMapActivity activity;
    private final BusStationBean station;

    public StationMarkerTask(SearchMapActivity activity, BusStationBean station) {
        this.activity = activity;
        this.station = station;
    }

    @Override
    protected List<BusStationBean> doInBackground(String... params) {
        // The search screen hands on the stations it lists (near the user or the address found).
        if (!station.nearbyStations.isEmpty()) {
            return station.nearbyStations;
        }
        return MyApplication.locationHelper.queryNearbyStations(station.getLatitude(), station.getLongitude(),
                StationLoadTask.NEARBY_COUNT);
    }

    @Override
    protected void onPostExecute(List<BusStationBean> stations) {
        if (activity.isFinishing()) {
            return;
        }
        SearchMapActivity.getProgressBar(activity).setVisibility(View.GONE);
        SearchMapActivity.updateStationMarkers(activity, stations);
    }
}
