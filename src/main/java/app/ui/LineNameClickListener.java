/*
 * Opens a line for the station shown by LineGridAdapter when the line's name is tapped. It takes
 * the first LineBean stored under that name and queries every direction of that line. For each
 * direction it collects the station id matching the adapter's stationName. One match opens
 * LineDetailActivity directly, several show a SearchResultDialog to choose from, and none does
 * nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

final class LineNameClickListener implements View.OnClickListener {
    private final String lineName;
    final LineGridAdapter adapter;

    LineNameClickListener(LineGridAdapter adapter, String lineName) {
        this.adapter = adapter;
        this.lineName = lineName;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        LineBean lineBean = (LineBean) adapter.linesByName.get(lineName).get(0);
        String lineId = lineBean.lineId;
        String lineCode = lineBean.lineCode;

        ArrayList<LineBean> passLines = MyApplication.locationHelper.queryLines(lineBean.lineId);
        int count = passLines.size();
        // idx remembers the first direction whose station lookup succeeded, which is the direction
        // of stationIds.get(0); e.g. if only the second of two directions matches, idx ends as 1.
        int idx = -1;
        List<String> stationIds = new ArrayList<String>();
        for (int j = 0; j < count; j++) {
            // 获取站点id
            String currentStationId = MyApplication.locationHelper.queryStationId(lineId, passLines.get(j).direction, adapter.stationName);
            if (StringUtils.isValid(currentStationId)) {
                if (-1 == idx) {
                    idx = j;
                }
                stationIds.add(currentStationId);
            }
        }

        if (passLines == null || passLines.isEmpty() || stationIds.isEmpty()) {
            return;
        }

        if (1 == stationIds.size()) {
            String currentStationId = stationIds.get(0);
            Intent intent = new Intent(adapter.context, LineDetailActivity.class);
            intent.putExtra("currentStationId", currentStationId);
            intent.putExtra("currentStationName", adapter.stationName);
            intent.putExtra("currentLineName", lineName);
            intent.putExtra("currentLineId", lineId);
            intent.putExtra("currentLineCode", lineCode);
            // The direction is held as a string and parsed here; a non-numeric value throws
            // NumberFormatException.
            intent.putExtra("currentDirection", Integer.parseInt(passLines.get(idx).direction));
            intent.putExtra("passLineList", passLines);
            adapter.context.startActivity(intent);
        } else {
            // Cancel and drop the dialog from any earlier tap, so only one suggestion dialog stays
            // attached to the adapter.
            if (null != adapter.suggestDialog) {
                adapter.suggestDialog.cancel();
                adapter.suggestDialog = null;
            }
            adapter.suggestDialog = new SearchResultDialog(adapter.context, 4, adapter.context.getString(R.string.search_line_suggest));
            adapter.suggestDialog.setCanceledOnTouchOutside(true);
            // The first matching id is preset as the current station; the full id list and
            // passLines go along so the dialog can offer each direction.
            adapter.suggestDialog.currentStationId = stationIds.get(0);
            adapter.suggestDialog.currentStationName = adapter.stationName;
            adapter.suggestDialog.stationIds = stationIds;
            adapter.suggestDialog.passLines = passLines;
            adapter.suggestDialog.show();
        }
    }
}
