/*
 * Opens the station detail page for a tapped group of the line detail list. The station comes from
 * the current station's nearby stations, and the auto refresh task is removed before the new page
 * starts.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

public final class LineDetailGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final LineDetailActivity activity;

	public LineDetailGroupClickListener(LineDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		// A null current station or an empty nearby list makes the click do nothing beyond being
		// consumed.
		List<BusStationBean> stations = LineDetailActivity.getCurrentStation(this.activity) == null ? null : LineDetailActivity.getCurrentStation(this.activity).nearbyStations;
		if (stations != null && !stations.isEmpty())
		{
			BusStationBean station = null;
			// With a single station every group maps to it; with more, group 0 maps to none and
			// group n to station n-1, e.g. group 2 opens stations[1].
			if (stations.size() == 1)
			{ // 只有一个站点时直接使用
				station = stations.get(0);
			}
			else if (groupPosition > 0)
			{ // 按分组位置取站点
				station = stations.get(groupPosition - 1);
			}
			
			if (station != null)
			{
				if(LineDetailActivity.mainHandler != null)
				{ // 清除自动刷新任务
					LineDetailActivity.mainHandler.removeCallbacks(LineDetailActivity.getRefreshTask(this.activity));
				}
				
				Intent intent = new Intent(this.activity, StationDetailActivity.class);
				intent.putExtra("data", station);
				this.activity.startActivity(intent);
			}
		}
		// Returning true marks the click as handled, so the list doesn't expand or collapse the
		// group itself.
		return true;
	}
}
