/*
 * Handles the report and map entries of the station "more" popup: the popup is dismissed first,
 * then the clicked view's id picks the screen to open, and any other id only closes it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.map.StationMapActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.report.ReportErr;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class StationMoreClickListener implements
        android.view.View.OnClickListener {

    public StationMoreClickListener(StationDetailActivity stationdetailactivity) {
        activity = stationdetailactivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.morePopup.dismiss();
        switch (view.getId()) {
            // The report screen gets error_type 3, the station's address2 as st_id and
            // stationName3 as st_name.
            case R.id.report_textview:
                activity.startActivity((new Intent(activity, ReportErr.class)).putExtra("error_type", 3).putExtra("st_id", StationDetailActivity.getStation(activity).address2)
                        .putExtra("st_name", StationDetailActivity.getStation(activity).stationName3));
                break;
            case R.id.map_textview:
                // The map screen gets the station object under "data" and its line names under
                // "passline".
                Intent intent = new Intent(activity, StationMapActivity.class);
                intent.putExtra("data", StationDetailActivity.getStation(activity));
                intent.putExtra("passline", StationDetailActivity.getLineNames(activity));
                activity.startActivity(intent);
                break;
        }
    }

    final StationDetailActivity activity;
}
