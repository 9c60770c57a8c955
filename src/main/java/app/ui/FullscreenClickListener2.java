/*
 * Toggles full-screen video based on the current screen orientation. Portrait switches to
 * landscape and sets the full-screen window flag; any other orientation clears the flag and
 * returns to portrait. The context must be an Activity, because it is cast for the window and
 * orientation calls.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.cn.selnevan.view.MyMediaController2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class FullscreenClickListener2 implements View.OnClickListener {
    final MyMediaController2 controller;
    private final Context context;

    public FullscreenClickListener2(MyMediaController2 controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The click is reported to the event tracer before it is handled.
        NBSEventTrace.onClickEvent(v);
        boolean portrait = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
        if (portrait) { // fullscreen
            // isShowing is a static field on MyMediaController2, so this sets it for every
            // controller, not just this one.
            MyMediaController2.isShowing = true;
            ((Activity)context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ((Activity)context).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            MyMediaController2.isShowing = false;
            ((Activity)context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ((Activity)context).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (this.controller.callback != null) {
            MyMediaController2.ControllerCallback callback = this.controller.callback;
        }
    }
}
