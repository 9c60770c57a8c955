/*
 * Opens the line detail screen for a tapped line row in the search result dialog, passing station,
 * line, direction and passing-line extras. In mode 2 it also deletes and then re-saves the line's
 * search record.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LineClickListener implements View.OnClickListener {
	final SearchResultDialog.SearchResultAdapter adapter;
    private final LineBean lineBean;
    private final int index;

    LineClickListener(SearchResultDialog.SearchResultAdapter adapter, int index, LineBean lineBean) {
        this.adapter = adapter;
        this.index = index;
        this.lineBean = lineBean;
    }

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
        // The row's own station id is used only when stationIds has an entry at this index; for
        // example, index 3 with three ids falls back to the dialog's currentStationId.
        if(adapter.dialog.stationIds != null && !adapter.dialog.stationIds.isEmpty() && adapter.dialog.stationIds.size() > index){
            intent.putExtra("currentStationId", adapter.dialog.stationIds.get(index));
        } else {
            intent.putExtra("currentStationId", adapter.dialog.currentStationId);
        }

        intent.putExtra("currentStationName", adapter.dialog.currentStationName);
		intent.putExtra("currentLineName", lineBean.lineName);
		intent.putExtra("currentLineId", lineBean.lineId);
		intent.putExtra("currentLineCode", lineBean.lineCode); 
		intent.setClass(adapter.dialog.context, LineDetailActivity.class);

		// In mode 2, the stored record for this line id, direction and type line is deleted before
		// the line is saved again.
		if (adapter.dialog.mode == 2) {
			MyApplication.dbHelper.deleteSearch(lineBean.lineId, lineBean.direction, "line");
			MyApplication.dbHelper.saveSearch(lineBean, "line");
		}
		// direction must be numeric: a non-numeric value throws NumberFormatException here, and
		// the screen is never started.
		intent.putExtra("currentDirection", Integer.parseInt(lineBean.direction));
		intent.putExtra("passLineList", adapter.dialog.passLines);
		adapter.dialog.context.startActivity(intent);
	}
}
