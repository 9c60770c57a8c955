/*
 * Opens StationDetailActivity for a collected station, with "from" set to "collect" and the bean
 * as "data". If a delete text is showing on the collect screen, the tap instead slides that text
 * out and hides it, the same way LineCollectClickListener does.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 站点查询项点击事件
public final class StationCollectClickListener implements View.OnClickListener {
	final MyCollectActivity.StationCollectAdapter adapter;
	private final BusStationBean station; // 当前数据项

	public StationCollectClickListener(MyCollectActivity.StationCollectAdapter a, BusStationBean bean) {
		this.adapter = a;
		this.station = bean;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()) != null && MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).isShown()) {
			MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).startAnimation(MyCollectActivity.getSlideOutAnimation(adapter.getOuterActivity()));
			MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).setVisibility(View.GONE);
			return;
		}
		Intent intent = new Intent(adapter.getOuterActivity(), StationDetailActivity.class);
		intent.putExtra("from", "collect");
		// An object can only go into the Intent here if BusStationBean is Serializable or
		// Parcelable.
		intent.putExtra("data", station);
		adapter.getOuterActivity().startActivity(intent);
	}
}
