package app.ui;

import android.os.AsyncTask;
import android.widget.TextView;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the names of the lines stopping at a station from the bus data and shows them in its row.
 */
public final class StationLineLoadTask extends AsyncTask<String, Void, List<String>> {
    private final StationListAdapter adapter;
    private final String stationName;
    private final BusStationBean station;
    private final TextView lineText;

    public StationLineLoadTask(StationListAdapter adapter, String stationName, BusStationBean station, TextView lineText) {
        this.adapter = adapter;
        this.stationName = stationName;
        this.station = station;
        this.lineText = lineText;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        List<String> names = new ArrayList<String>(MyApplication.locationHelper.getEncodedUserParam(stationName).keySet());
        Collections.sort(names, new LineNameComparator());
        return names;
    }

    @Override
    protected void onPostExecute(List<String> names) {
        adapter.showLineNames(station, names, lineText);
    }
}
