/*
 * Top bar click action that reports the click to the event tracer and opens the scan screen,
 * CaptureActivity. No new-task flag is added, so the context should be an Activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.view.IndexTopbar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zxing.CaptureActivity;

public final class ScanClickListener implements View.OnClickListener {
    final IndexTopbar topbar;
    private final Context context;

    public ScanClickListener(IndexTopbar topbar, Context context) {
        this.topbar = topbar;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转至扫描界面
        context.startActivity(new Intent(this.context, CaptureActivity.class));
    }
}
