/*
 * Handles clicks on LifeMarketFragment_2's back control. It logs the click with the
 * instrumentation event trace, then has the hosting activity handle Back as if the system key had
 * been pressed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LifeMarketFragment2BackClickListener implements View.OnClickListener {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2BackClickListener(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getActivity().onBackPressed();
    }
}
