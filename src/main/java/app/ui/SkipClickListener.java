/*
 * Skip button that releases the Welcome screen's AdManager2 and proceeds to the next screen,
 * taking the same steps as WelcomeSplashListener.onFinish.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.Welcome;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class SkipClickListener implements android.view.View.OnClickListener {

	final Welcome activity;

    public SkipClickListener(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AdManager2 adManager = com.cn.selnevan.Welcome.getAdManager(activity);
        com.cn.selnevan.Welcome.getAdManager(activity);
        adManager.release();
        com.cn.selnevan.Welcome.proceedToNext(activity);
    }
}
