/*
 * Handles a tap on a station row's delete control. It removes the station's rows from
 * station_history, drops the station from the adapter's list, and redraws the list. It then
 * reports the new size to the adapter's handler.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DeleteStationClickListener implements View.OnClickListener {
    private final BusStationBean station;
    private final int index;
    final StationListAdapter adapter;

    DeleteStationClickListener(StationListAdapter adapter, BusStationBean station, int index) {
        this.adapter = adapter;
        this.station = station;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // 删除本地缓存
        MyApplication.dbHelper.db.execSQL("delete from station_history" + " where " + "F_STATION_ID" + "=?", new Object[]{station.address2});
        // index is the row position captured when the row was bound; notifyDataSetChanged makes
        // getView rebind every row, so later listeners get fresh positions.
        adapter.stations.remove(index);
        adapter.notifyDataSetChanged();
        if (adapter.handler != null) {
            // Message 20100 carries the remaining count in both arg1 and arg2, e.g. 3 stations
            // left gives arg1 = arg2 = 3; nothing is sent when no handler is set.
            adapter.handler.obtainMessage(20100, adapter.stations.size(), adapter.stations.size()).sendToTarget();
        }
    }
}
