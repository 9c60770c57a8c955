/*
 * Click handler that reports the click to the tracing hook and then stores "1" under the
 * linedetailmodel preference; a sibling listener stores "2" under the same key.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineDetailOneClickListener implements View.OnClickListener {
	public LineDetailOneClickListener(MapPageHost host, Activity activity) {
        owner = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        MyApplication.putPreference(activity, "linedetailmodel", "1");
    }

    private final Activity activity;
    final MapPageHost owner;
}
