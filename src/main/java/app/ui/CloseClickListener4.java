/*
 * Click handler that reports the click to NBSEventTrace and then finishes the SohuAdActivity it
 * was built with, which closes the ad screen.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sohu.adsdk.webview.SohuAdActivity;

public final class CloseClickListener4 implements
        View.OnClickListener {
    final SohuAdActivity activity;

    public CloseClickListener4(SohuAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
