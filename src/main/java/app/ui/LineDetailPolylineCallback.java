/*
 * Stores the route polyline on the line detail activity once it has loaded for the route request
 * made by LineDetailHandler message 2.
 */
package app.ui;

import com.amap.api.maps.model.Polyline;
import com.cn.selnevan.fragment.line.LineDetailActivity;

/**
 * Receives the route polyline loaded by BusLineApi.
 */
final class LineDetailPolylineCallback implements BusLineApi.PolylineCallback
{
	final LineDetailHandler handler;

	LineDetailPolylineCallback(LineDetailHandler handler)
	{
		super();
		this.handler = handler;
	}

	@Override
	public final void onPolylineLoaded(Polyline line)
	{
		LineDetailActivity.setRouteLine(this.handler.activity, line);
	}

}
