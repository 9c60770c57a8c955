/*
 * Shows the complete view while a station is selected in the station list, and hides it when the
 * selection is cleared, that is when bean is null.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.line.LineStationsActivity;
import com.cn.selnevan.model.BusStationBean;

public final class LineStationsSelectCallback implements BusStationAdapter2.StationSelectListener
{
	final LineStationsActivity activity;

	public LineStationsSelectCallback(LineStationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStationSelected(BusStationBean bean)
	{
		LineStationsActivity.getCompleteView(this.activity).setVisibility(bean == null ? View.GONE : View.VISIBLE);
	}
}
