/*
 * Back button for the bus search fragment: it finishes the hosting activity, which closes the
 * whole screen rather than only removing the fragment.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class FinishClickListener implements View.OnClickListener {
    final BusSearchFragment fragment;

    public FinishClickListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.fragment.getActivity().finish();
    }
}
