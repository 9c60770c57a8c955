/*
 * Click handler that confirms one site choice. The site id, name and time are fixed at
 * construction and passed to submitSelection on click, so each distinct site needs its own
 * listener instance.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确认选择点击。
 */
public final class LineSelectSiteClickListener implements View.OnClickListener {

    final LineSelectSiteActivity activity;
    private final String siteId;
    private final String siteName;
    private final String siteTime;

    public LineSelectSiteClickListener(LineSelectSiteActivity activity, String siteId, String siteName, String siteTime) {
        this.activity = activity;
        this.siteId = siteId;
        this.siteName = siteName;
        this.siteTime = siteTime;
    }

    @Override
    public void onClick(View view) {
        // Records the click with the NBS event tracer before the activity acts on it.
        NBSEventTrace.onClickEvent(view);
        LineSelectSiteActivity.submitSelection(activity, siteId, siteName, siteTime);
    }
}
