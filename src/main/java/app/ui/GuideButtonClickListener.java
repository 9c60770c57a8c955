/*
 * Guide screen button that records "showguide" as "1" in preferences, then starts the main
 * activity through GuideActivity.startMainActivity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.GuideActivity;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class GuideButtonClickListener implements android.view.View.OnClickListener {

    final GuideActivity activity;

    public GuideButtonClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MyApplication.putPreference(activity, "showguide", "1");
        GuideActivity.startMainActivity(activity);
    }
}
