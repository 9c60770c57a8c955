/*
 * Close button handler for RegistCommitActivity. It records the click with NBSEventTrace and
 * finishes the activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.RegistCommitActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RegistCloseClickListener implements View.OnClickListener {
    final RegistCommitActivity activity;

    public RegistCloseClickListener(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
