package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;

/**
 * After a bus-data update, finds the stations near the user's location again (kept in
 * MyApplication.busStation) and then closes the update dialog.
 */
final class NearbyLoadTask extends AsyncTask<String, Void, Void> {
    private final LoadingDialog2 dialog;

    NearbyLoadTask(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(String... params) {
        BusStationBean data = new BusStationBean();
        data.nearbyStations = MyApplication.locationHelper.queryNearbyStations(MyApplication.latitude,
                MyApplication.longitude, StationLoadTask.NEARBY_COUNT);
        MyApplication.busStation = data;
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        dialog.onFinished();
    }
}
