/*
 * Opens the share flow from the SngDetail screen using its share URL and title text.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.SngDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ShareClickListener2 implements View.OnClickListener {
    final SngDetail detail;

    public ShareClickListener2(SngDetail sngdetail) {
        detail = sngdetail;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ShareDialogHelper sharedialoghelper = new ShareDialogHelper();
        SngDetail sngdetail = detail;
        String s = SngDetail.getShareUrl(detail);
        String s1 = SngDetail.getTitleText(detail).getText().toString();
        String s2 = SngDetail.getTitleText(detail).getText().toString();
        // The title text fills both the third and the fourth argument, and the last argument is an
        // empty string. The share URL is the first photo URL, set by SngDetailCallback when that
        // screen had photos.
        sharedialoghelper.shareAfterPrepare(sngdetail, s, s1, s2, "");
    }
}
