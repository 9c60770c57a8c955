/*
 * Click handler that reports each click to NBSEventTrace, then calls onPresetFocusChange with the
 * clicked view and true, where RechargeHandler passes false.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RechargeClickListener3 implements View.OnClickListener {

    final RechargeNewActivity activity;

    public RechargeClickListener3(RechargeNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onPresetFocusChange(v, true);
    }

}
