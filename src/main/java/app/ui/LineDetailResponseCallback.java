/*
 * Parses a bus line reply and, when it yields a line, fills the station adapter with the stations,
 * the selected position and the naming price. The line is then passed to RobLineActivity's handler
 * as message 1. The line header is shown afterwards in every case, including when parsing gives
 * null.
 */
package app.ui;

import android.os.Message;

import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.line.RobLineActivity;

public final class LineDetailResponseCallback implements FormRequest.ResponseListener
{
	final LineDetailActivity activity;

	public LineDetailResponseCallback(LineDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response)
	{
		// 解析返回结果
		AdvertParser.Holder.getInstance();
		LineDetailActivity.setBusLine(this.activity, AdvertParser.parseBusLines(response));

		if (LineDetailActivity.getBusLine(this.activity) != null)
		{
			// 得到列表信息
			LineDetailActivity.getAdapter(this.activity).stations = LineDetailActivity.getStationList(this.activity);
			// selectedPosition takes the station index that was stored when a station was chosen.
			LineDetailActivity.getAdapter(this.activity).selectedPosition = LineDetailActivity.getStationIndex(this.activity);
			// The naming price (gold, score per day) goes with each bus row to the bus page.
			LineDetailActivity.getAdapter(this.activity).gold = LineDetailActivity.getBusLine(this.activity).gold;
			LineDetailActivity.getAdapter(this.activity).score = LineDetailActivity.getBusLine(this.activity).score;
			// 更新集合数据
			if (RobLineActivity.handler != null)
			{
				Message message = RobLineActivity.handler.obtainMessage(1, LineDetailActivity.getBusLine(this.activity));
				message.sendToTarget();
			}
		}
		// 更新数据信息
		LineDetailActivity.showLineHeader(this.activity);
	}

}
