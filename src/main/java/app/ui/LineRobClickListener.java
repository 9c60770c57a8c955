/*
 * Opens LineDetailActivity for the clicked LineRobInfo with its line code, name, id and direction
 * as extras. The code is obtained through MyApplication.locationHelper, so the click does nothing
 * while that helper is null.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LineRobClickListener implements View.OnClickListener {

	final LineRobAdapter adapter;
	private final LineRobInfo line;

	LineRobClickListener(LineRobAdapter adapter, LineRobInfo line) {
		this.adapter = adapter;
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Guards the queryField call below; without a helper no screen is opened at all.
		if (null != MyApplication.locationHelper) {
			Intent currentIntent = new Intent(adapter.context, LineDetailActivity.class);
			// The code comes from locationHelper.queryField with "line_code", "line_id" and this
			// line's id; name, id and direction are taken straight from the row item.
			currentIntent.putExtra("currentLineCode",
					MyApplication.locationHelper
							.queryField("line_code", "line_id", line.lineId));
			currentIntent.putExtra("currentLineName", line.lineName);
			currentIntent.putExtra("currentLineId", line.lineId);
			currentIntent.putExtra("currentDirection", line.updownType);
			adapter.context.startActivity(currentIntent);
		}
	}
}
