/*
 * Click handler for one row of the person list. When ScreenUtils.verboseEnabled is false, it
 * starts login through the adapter's context. Otherwise it opens personal_main_activity, passing
 * this user's phone field as "current_userid".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailPersonListActivity;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PersonItemClickListener implements View.OnClickListener {
    public PersonItemClickListener(StreetsViewsDetailPersonListActivity.PersonAdapter adapter, UserCenter userCenter) {
        // The adapter is kept for its context, which both branches use to start the next screen.
        this.holder = adapter;
        this.center = userCenter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!ScreenUtils.verboseEnabled) {
            MyApplication.startLogin(holder.context);
        } else {
            Intent intent = new Intent(holder.context, personal_main_activity.class);
            intent.putExtra("current_userid", center.phone);
            holder.context.startActivity(intent);
        }
    }
    final StreetsViewsDetailPersonListActivity.PersonAdapter holder;
    private final UserCenter center;
}
