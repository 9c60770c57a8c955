/*
 * Opens StationDetailActivity from the adapter's context for the tapped station row. It passes the
 * whole BusStationBean as the "data" extra, so the bean must be a type Intent extras accept, such
 * as Serializable or Parcelable.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StationOpenClickListener implements View.OnClickListener {
    private final BusStationBean station;
    final StationListAdapter adapter;

    StationOpenClickListener(StationListAdapter adapter, BusStationBean station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent mIntent = new Intent(adapter.context, StationDetailActivity.class);
        mIntent.putExtra("data", this.station);
        adapter.context.startActivity(mIntent);
    }
}
