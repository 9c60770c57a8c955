/*
 * Records the tap with NBSEventTrace, then hands it to the activity's onBackPressed, so the
 * clicked view acts the same as the system Back key.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.util.push.PushNewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class BackClickListener implements View.OnClickListener {
    final PushNewsActivity activity;

    public BackClickListener(PushNewsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.onBackPressed();
    }
}
