package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineStationsActivity;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

/**
 * Reads the stops of the alarm screen's line direction from the bus data into its adapter.
 */
public final class StationsLoadTask extends AsyncTask<String, Void, List<BusStationBean>> {
    private final LineStationsActivity activity;

    public StationsLoadTask(LineStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<BusStationBean> doInBackground(String... params) {
        return MyApplication.locationHelper.queryLineStations(LineStationsActivity.getCurrentLineId(activity),
                String.valueOf(LineStationsActivity.getDirection(activity)));
    }

    @Override
    protected void onPostExecute(List<BusStationBean> stations) {
        if (activity.isFinishing()) {
            return;
        }
        BusStationAdapter2 adapter = LineStationsActivity.getAdapter(activity);
        adapter.stations = stations;
        adapter.notifyDataSetChanged();
    }
}
