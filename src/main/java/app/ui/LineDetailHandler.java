/*
 * Drives the line detail page from messages posted to it, keyed on msg.what. Message 1 shows the
 * station choice dialog with the fetched stations. Message 1001 carries a chosen station: it
 * records the station, loads its info and restarts the auto refresh task. Message 2 requests the
 * route polyline and draws the stations on the map. Other codes toggle the progress bar, refresh
 * layout and alarm texts, start a real-time request or forward a click, and all the state they
 * touch lives on the activity and is reached through its static accessors.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.RealTimeBean;

import java.util.List;

public final class LineDetailHandler extends Handler
{
	final LineDetailActivity activity;

	public LineDetailHandler(LineDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		int nowTag;
		switch (msg.what)
		{
			case 200: // 加载完成
				LineDetailActivity.getProgressBar(this.activity).setVisibility(View.GONE);
				break;
			case 901: // 绑定乘车提醒
				// Skipped once the activity is finishing, so the views of a closing page aren't
				// updated.
				if (!this.activity.isFinishing())
				{
					LineDetailActivity.getUpAlarmText(activity).setText(R.string.upbus_alarm);
					LineDetailActivity.getAdapter(activity).notifyDataSetChanged();
				}
				break;
			case 900: // 绑定下车提醒
				if (!this.activity.isFinishing())
				{
					LineDetailActivity.getDownAlarmText(activity).setText(R.string.downbus_alarm);
					LineDetailActivity.getAdapter(activity).notifyDataSetChanged();
				}
				break;
			case 0:
				// arg1 is the index stored as the bus line's selectedIndex.
				nowTag = msg.arg1;
				LineDetailActivity.getBusLine(this.activity).selectedIndex = nowTag;
				break;
			case -2: // 刷新完成
				LineDetailActivity.getRefreshLayout(this.activity).setEnabled(true);
				break;
			case 1001:
				// obj is the chosen station, arg1 becomes currentIndex and arg2 the station index.
				BusStationBean thisStation = (BusStationBean) msg.obj;
				// The list or map mode dialog appears only while no view mode is set; both radio
				// listeners and the continue button share the same MapPageHost instance.
				if (LineDetailActivity.getViewMode(this.activity) == null)
				{ // 选择列表或地图模式
					MapPageHost host = MapPageHost.SingletonHolder.getInstance();
					AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
					builder.setTitle(R.string.prompt).setIcon(android.R.drawable.ic_dialog_info);
					View view = LayoutInflater.from(this.activity).inflate(R.layout.line_detail_select_layout, null);
					RadioButton listButton = (RadioButton) view.findViewById(R.id.listmodel_radio);
					RadioButton mapButton = (RadioButton) view.findViewById(R.id.mapmodel_radio);
					listButton.setOnClickListener(new ListModeClickListener(host, this.activity));
					mapButton.setOnClickListener(new MapModeClickListener(host, this.activity));
					builder.setView(view);
					builder.setNegativeButton(R.string.goon, new ModeConfirmListener(host, listButton, this.activity));
					builder.create().show();
				}
				// These are reset for the new station before loading, and setting canShowMap true
				// means a later cancel of the dialog no longer closes the page.
				LineDetailActivity.resetNeedsScroll(this.activity);// 恢复需要滚动
				LineDetailActivity.setShowLineRoute(this.activity, true);
				LineDetailActivity.resetCameraFitted(this.activity);
				LineDetailActivity.setCanShowMap(this.activity, true); // 可以显示线路图
				LineDetailActivity.dismissDialog(this.activity, LineDetailActivity.getLineStationData(this.activity));
				LineDetailActivity.setNearestStation(this.activity, thisStation); // 当前站点
				// stationId comes from the chosen station's address2, and the displayed name from
				// its stationName3.
				LineDetailActivity.setStationId(this.activity, LineDetailActivity.getNearestStation(this.activity).address2);
				this.activity.currentIndex = msg.arg1;
				LineDetailActivity.setStationIndex(this.activity, msg.arg2);
				LineDetailActivity.setStationName(this.activity, LineDetailActivity.getNearestStation(this.activity).stationName3);
				LineDetailActivity.getNowStationText(activity).setText(this.activity.getString(R.string.this_station) + LineDetailActivity.getStationName(this.activity));// 当前站点名称
				LineDetailActivity.getProgressBar(this.activity).setMessage(R.string.loading_station);// 显示加载信息
				LineDetailActivity.fetchStationInfo(this.activity);// 获取站点信息
				LineDetailActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);// 显示加载窗口
				// Removing before posting leaves at most one pending copy of the refresh task on
				// mainHandler, and the post queues it to run again straight away.
				if (LineDetailActivity.mainHandler != null)
				{ // 清除自动刷新任务
					LineDetailActivity.mainHandler.removeCallbacks(LineDetailActivity.getRefreshTask(this.activity));
					LineDetailActivity.mainHandler.post(LineDetailActivity.getRefreshTask(this.activity)); // 重新开始启动自动刷新任务
				}
				break;
			case 2: // 获取线路
					// obj is the line's station list, which is used for the station markers.
					List<BusStationBean> data = (List<BusStationBean>) msg.obj;

					// 通过线路编号和方向获取线路
					if (LineDetailActivity.getRequestConfig(this.activity) == null)
					{
						LineDetailActivity.setRequestConfig(this.activity, new BusLineApi());
					}
					BusLineApi service = LineDetailActivity.getRequestConfig(this.activity);
					AMap map = LineDetailActivity.getAMap(this.activity);
					String lineCode = LineDetailActivity.getLineCode(this.activity);
					int direction = LineDetailActivity.getDirection(this.activity);
					LineDetailPolylineCallback callback = new LineDetailPolylineCallback(this);
					String[] params = {"line_code" + lineCode, "updown_type" + direction};
					// The route is requested by line code and direction, e.g. code 12 and
					// direction 1 give ?line_code=12&updown_type=1; the reply goes through
					// PolylineResponseHandler to LineDetailPolylineCallback, which stores the
					// polyline on the activity.
					String url = ApiConfig.LINE_ROUTE_URL + "?line_code=" + lineCode + "&updown_type=" + direction;
					new FormRequest().getSigned(params, url, new PolylineResponseHandler(service, map, callback));

					// The stations are marked here from the station data, keeping the selected one's
					// position; the route itself arrives through LineDetailPolylineCallback.
					LineDetailActivity.setStationLatLng(this.activity, MapPageHost.SingletonHolder.getInstance().drawBusLine(this.activity, LineDetailActivity.getCurrentStation(this.activity), data, LineDetailActivity.getStationIndex(this.activity), LineDetailActivity.getAMap(this.activity))); // 绘制线路
					// showLineRoute is cleared after drawing, and message 1001 sets it true again
					// for the next station.
					LineDetailActivity.setShowLineRoute(this.activity, false);
					MapPageHost.SingletonHolder.getInstance();
					// The last real-time entry decides where the bus marker is placed.
					RealTimeBean lastRealTime = MapPageHost.getLastRealTime(LineDetailActivity.getRealTime(this.activity));
					LineDetailActivity.updateStationMarker(this.activity, lastRealTime);
					break;
			case 1:// 获取站点
				// 显示站点选择窗口
				LineDetailActivity.setCanShowMap(this.activity, false); // 不可以显示线路图
				// Both a null obj and an empty list end with a no-result toast and no dialog, and
				// canShowMap stays false.
				if (msg.obj == null)
				{
					Toast.makeText(this.activity, R.string.no_result, Toast.LENGTH_SHORT).show();
					break;
				}

				LineDetailActivity.setStationList(this.activity, (List<BusStationBean>) msg.obj);
				if (LineDetailActivity.getStationList(this.activity) == null || LineDetailActivity.getStationList(this.activity).isEmpty())
				{
					Toast.makeText(this.activity, R.string.no_result, Toast.LENGTH_SHORT).show();
					break;
				}

				LineDetailActivity.dismissDialog(this.activity, LineDetailActivity.getLineStationData(this.activity));
				// A new dialog is built each time, after dismissDialog was called with the previous
				// instance.
				LineDetailActivity.setLineStationData(this.activity, new SearchResultDialog(this.activity, 1, this.activity.getString(R.string.select_station))); // 重新初始化
				// With this listener, cancelling the new dialog before a station is chosen closes
				// the page.
				LineDetailActivity.getLineStationData(this.activity).setOnCancelListener(new LineDetailCancelListener(this)); // 绑定控件事件

				// The dialog's cityName and cityCode fields carry the line id and the direction as
				// text, e.g. direction 1 becomes "1".
				LineDetailActivity.getLineStationData(this.activity).cityName = LineDetailActivity.getLineId(this.activity);
				LineDetailActivity.getLineStationData(this.activity).cityCode = Integer.toString(LineDetailActivity.getDirection(this.activity));
				LineDetailActivity.getLineStationData(this.activity).stations = LineDetailActivity.getStationList(this.activity);
				LineDetailActivity.getLineStationData(this.activity).handler = LineDetailActivity.mainHandler; // 绑定事件
				LineDetailActivity.getLineStationData(this.activity).show();
				// This case returns instead of breaking, so super.handleMessage isn't called for
				// it.
				return;
			case 301:// 刷新汽车实时线路
				this.activity.requestRealTime();
				break;
			case 305:// 相关控件点击
				// arg1 is the clicked index and obj its data, and both are handed to
				// dispatchClick.
				int index = msg.arg1;
				Object obj = msg.obj;
				LineDetailActivity.dispatchClick(this.activity, index, obj);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
