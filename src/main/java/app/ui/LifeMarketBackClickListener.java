/*
 * Handles clicks on LifeMarketFragment's back control. It logs the click with the instrumentation
 * event trace, then has the hosting activity handle Back as if the system key had been pressed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LifeMarketBackClickListener implements View.OnClickListener {
    final LifeMarketFragment fragment;

    public LifeMarketBackClickListener(LifeMarketFragment lifeMarketFragment) {
        fragment = lifeMarketFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getActivity().onBackPressed();
    }
}
