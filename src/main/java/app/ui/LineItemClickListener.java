/*
 * Deletes one line from the saved search history by its id, its direction and the "line" type. It
 * then posts message 2004 with the LineBean to the host adapter's handler so the owner can update.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LineItemClickListener implements View.OnClickListener {
    private final LineBean line;
    final LineHistoryAdapter host;

    LineItemClickListener(LineHistoryAdapter host, LineBean line) {
        this.host = host;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MyApplication.dbHelper.deleteSearch(line.lineId, line.direction, "line");
        host.handler.obtainMessage(2004, line).sendToTarget();
    }
}
