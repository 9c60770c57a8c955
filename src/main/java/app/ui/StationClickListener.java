/*
 * When a station row is tapped, looks up a code for the station name in the dialog's city and
 * posts message 1001, with that code as arg1, the row index as arg2 and the station as payload.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StationClickListener implements View.OnClickListener {
	final SearchResultDialog.SearchResultAdapter adapter;
    private final int index;
    private final BusStationBean station;

    StationClickListener(SearchResultDialog.SearchResultAdapter adapter, BusStationBean station, int index) {
        this.adapter = adapter;
        this.station = station;
        this.index = index;
    }

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Appending an empty string turns a null cityCode into the text null before the lookup.
		int cityCode = MyApplication.locationHelper.findStation(station.stationName3, adapter.dialog.cityName, adapter.dialog.cityCode + "");
		adapter.dialog.handler.obtainMessage(1001, cityCode, index, station).sendToTarget();
	}
}
