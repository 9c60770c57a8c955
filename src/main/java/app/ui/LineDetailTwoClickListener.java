/*
 * Click handler that reports the click to the tracing hook and then stores "2" under the
 * linedetailmodel preference; a sibling listener stores "1" under the same key.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineDetailTwoClickListener implements View.OnClickListener {
	public LineDetailTwoClickListener(MapPageHost host, Activity activity) {
        owner = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        MyApplication.putPreference(activity, "linedetailmodel", "2");
    }

    private final Activity activity;
    final MapPageHost owner;
}
