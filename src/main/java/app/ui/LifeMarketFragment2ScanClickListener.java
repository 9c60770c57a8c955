/*
 * Starts the ZXing CaptureActivity scanner screen from LifeMarketFragment_2 when its scan control
 * is clicked, after logging the click with the instrumentation event trace.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zxing.CaptureActivity;

public final class LifeMarketFragment2ScanClickListener implements View.OnClickListener {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2ScanClickListener(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startActivity(new Intent(fragment.getActivity(), CaptureActivity.class));
    }
}
