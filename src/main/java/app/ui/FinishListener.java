/*
 * Finishes the SngDetail activity when its sliding layout reports that the slide-to-close gesture
 * completed.
 */
package app.ui;

import com.cn.selnevan.njlife.SngDetail;
import com.cn.selnevan.view.SildingFinishLayout;

public final class FinishListener implements SildingFinishLayout.OnSlideFinishListener {
    final SngDetail detail;

    public FinishListener(SngDetail sngdetail) {
        detail = sngdetail;
    }

    @Override
    public final void onSlideFinish() {
        detail.finish();
    }
}
