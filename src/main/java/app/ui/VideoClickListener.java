/*
 * Starts LZVideoView for the first video of the SngDetail screen, passing its playable URL as
 * "path" and the current title text as "title".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.njlife.LZVideoView;
import com.cn.selnevan.njlife.SngDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class VideoClickListener implements View.OnClickListener {
    final SngDetailCallback callback;

    VideoClickListener(SngDetailCallback sngdetailcallback) {
        callback = sngdetailcallback;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        SngDetail sngdetail = callback.detail;
        intent.setClass(sngdetail, LZVideoView.class);
        String s = "path";
        // thumbList must hold at least one entry. SngDetailCallback attaches this listener only in
        // that case, and the id there is the host followed by the play path.
        String s1 = callback.detail.thumbList.get(0).id;
        intent.putExtra(s, s1);
        String s2 = "title";
        String s3 = SngDetail.getTitleText(callback.detail).getText().toString();
        intent.putExtra(s2, s3);
        callback.detail.startActivity(intent);
    }
}
