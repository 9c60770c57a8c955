/*
 * Starts the ZXing CaptureActivity scanner screen from LifeMarketFragment when its scan control is
 * clicked, after logging the click with the instrumentation event trace.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zxing.CaptureActivity;

public final class LifeMarketScanClickListener implements View.OnClickListener {
    final LifeMarketFragment fragment;

    public LifeMarketScanClickListener(LifeMarketFragment lifeMarketFragment) {
        fragment = lifeMarketFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startActivity(new Intent(fragment.getActivity(), CaptureActivity.class));
    }
}
