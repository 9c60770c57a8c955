package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

/**
 * Reads the stops of the shown line in one direction from the bus data and hands them to
 * LineDetailActivity.showStations, with the stop named by the intent selected.
 */
public final class LoadStationsTask extends AsyncTask<String, Void, List<BusStationBean>> {
    private final LineDetailActivity activity;
    private final int direction;
    private int selected = -1;

    public LoadStationsTask(LineDetailActivity activity, int direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    protected List<BusStationBean> doInBackground(String... params) {
        List<BusStationBean> stations = MyApplication.locationHelper.queryLineStations(
                LineDetailActivity.getLineId(activity), String.valueOf(direction));
        String stationName = LineDetailActivity.getStationName(activity);
        for (int i = 0; i < stations.size(); i++) {
            if (stationName != null && stationName.equals(stations.get(i).stationName3)) {
                selected = i;
                break;
            }
        }
        return stations;
    }

    @Override
    protected void onPostExecute(List<BusStationBean> stations) {
        if (activity.isFinishing()) {
            return;
        }
        if (selected != -1) {
            activity.currentIndex = stations.get(selected).sequence;
        }
        LineDetailActivity.showStations(activity, stations, selected);
    }
}
