/*
 * Opens LineDetailActivity for a collected bus line; if a delete text is showing on the collect
 * screen, the click only hides it. Before starting the activity it looks up the station name and
 * copies line fields into extras. It also makes sure lineDetails holds at least one LineBean,
 * building one from this item's BusLinesBean and LineBean when the list is missing or empty.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

// 线路查询项点击事件
public final class LineCollectClickListener implements View.OnClickListener {
	final MyCollectActivity.LineCollectAdapter adapter;
	private final BusLinesBean lineBean; // 当前数据项
	private final LineBean line; // 当前数据项
	
	public LineCollectClickListener(MyCollectActivity.LineCollectAdapter a, BusLinesBean bean, LineBean l) {
		this.adapter = a;
		this.lineBean = bean;
		this.line = l;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// While a delete text is visible, a tap dismisses it instead of navigating.
		if (MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()) != null && MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).isShown()) {
			MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).startAnimation(MyCollectActivity.getSlideOutAnimation(adapter.getOuterActivity()));
			MyCollectActivity.getSelectedTextView(adapter.getOuterActivity()).setVisibility(View.GONE);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(adapter.getOuterActivity(), LineDetailActivity.class);
		intent.putExtra("currentStationId", lineBean.stationId);
		// The name from locationHelper is written back into the bean, so both the extra and any
		// LineBean built below use it.
		lineBean.stationName = MyApplication.locationHelper.getStation(lineBean.stationId); // 得到站点名称
		intent.putExtra("currentStationName", lineBean.stationName);
		intent.putExtra("currentLineName", lineBean.getLineId());
		intent.putExtra("currentLineId", lineBean.routeId);
		intent.putExtra("currentLineCode", lineBean.lineCode);
		// direction is held as text; Integer.parseInt turns "1" into 1 and throws
		// NumberFormatException for non-numeric text.
		intent.putExtra("currentDirection", Integer.parseInt(lineBean.direction));
		// The built entry is stored on lineBean itself, so later clicks on the same bean reuse it
		// instead of building it again.
		if (lineBean.lineDetails == null || lineBean.lineDetails.isEmpty()) {
			BusLinesBean temp = lineBean;
			lineBean.lineDetails = new ArrayList<LineBean>();
			LineBean linebean = new LineBean();
			linebean.routeId = temp.routeId;
			linebean.lineName = temp.getLineId();
			linebean.stationName = temp.stationName;
			linebean.stationId = temp.stationId;
			linebean.direction = temp.direction;
			// Route name and line info come from the separate LineBean; every other field comes
			// from the BusLinesBean.
			linebean.routeName = line.routeName;
			linebean.lineInfo = line.lineInfo;
			linebean.runTime = temp.runTime;
			lineBean.lineDetails.add(linebean);
		}
		// An ArrayList goes into the Intent through the Serializable overload of putExtra.
		intent.putExtra("passLineList", lineBean.lineDetails);
		adapter.getOuterActivity().startActivity(intent);
	}
}
