/*
 * Opens the author's profile from the detail activity. When ScreenUtils.verboseEnabled is false,
 * the tap goes to MyApplication.startLogin instead. Otherwise, once a bean is loaded, it starts
 * personal_main_activity with the bean's name field passed as "current_userid".
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class AuthorClickListener implements View.OnClickListener {
    public AuthorClickListener(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click is traced before branching, so taps that lead to login are recorded too.
        NBSEventTrace.onClickEvent(v);
        if (!ScreenUtils.verboseEnabled) {
            MyApplication.startLogin(activity);
        } else {
            // Before the bean has loaded, the tap does nothing.
            if (StreetsViewsDetailActivity.getStreetScape(activity) != null) {
                Intent intent = new Intent(activity, personal_main_activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("current_userid", StreetsViewsDetailActivity.getStreetScape(activity).name);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
    final StreetsViewsDetailActivity activity;
}
