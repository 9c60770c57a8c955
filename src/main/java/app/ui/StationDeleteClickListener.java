/*
 * Handles a tap on the delete button of a collected station. It shows the activity's progress bar
 * with a deleting message and calls CollectService.collect with the station key, null and
 * activity.handler. It then hides the pressed view. Unlike the line delete, the key stays a string
 * and is not parsed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 站点查询项删除点击事件
public final class StationDeleteClickListener implements View.OnClickListener {
	final MyCollectActivity.StationCollectAdapter adapter;
	private final BusStationBean station; // 当前数据项

	public StationDeleteClickListener(MyCollectActivity.StationCollectAdapter a, BusStationBean bean) {
		this.adapter = a;
		this.station = bean;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		MyCollectActivity activity = adapter.getOuterActivity();
		String stationId = station.getKey();
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setMessage(R.string.deleting);
		CollectService.InstanceHolder.getInstance().collect(activity, stationId, null, activity.handler);  // 请求取消收藏该站点
		// A GONE view cannot be tapped again while the request is in flight.
		v.setVisibility(View.GONE);
	}
}
