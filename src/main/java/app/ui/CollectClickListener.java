/*
 * Handles the collect button on the bus search screen. Depending on a static flag, it either sends
 * the user into the login flow or opens MyCollectActivity from the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class CollectClickListener implements View.OnClickListener {
    final BusSearchFragment fragment;

    public CollectClickListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // Users who are not logged in are sent to login. The collect screen opens only when
        // ScreenUtils.verboseEnabled is true.
        if (!ScreenUtils.verboseEnabled)
            MyApplication.startLogin(this.fragment.getActivity());
        else {
            // getActivity() supplies the intent's context, so the fragment must be attached when
            // the click arrives.
            Intent intent = new Intent(this.fragment.getActivity(), MyCollectActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
