/*
 * Opens LineMainActivity for a tapped bus row with request code 3003. It passes the adapter's
 * gold, score, line id, direction and line name, plus the bean's stationName as "bus_id". The rob
 * entry for that bus is added as "data" only when the adapter has a robInfos map, and that entry
 * may itself be null. The adapter's context must be an Activity, since it is cast to one to start
 * the screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.model.RealTimeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChildClickListener implements android.view.View.OnClickListener {

	final BusStationAdapter adapter;
	private final RealTimeBean bean;

    ChildClickListener(BusStationAdapter busstationadapter, RealTimeBean realtimebean) {
        this.adapter = busstationadapter;
        this.bean = realtimebean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = (new Intent(adapter.context, LineMainActivity.class)).putExtra("gold", adapter.gold).putExtra("score", adapter.score).putExtra("line_id", adapter.lineId).putExtra("bus_id", bean.stationName).putExtra("updown_type", adapter.updownType).putExtra("lineName", adapter.lineName);
        if(adapter.robInfos != null) {
            intent.putExtra("data", (LineRobInfo)adapter.robInfos.get(bean.stationName));
        }
        ((Activity)adapter.context).startActivityForResult(intent, 3003);
    }
}
