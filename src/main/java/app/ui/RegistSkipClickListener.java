/*
 * Skip button handler on RegistCommitActivity. It opens UserInfoDetailActivity with the extra
 * "from" set to "reg", then finishes the registration screen so pressing back does not return to
 * it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.personalcenter.RegistCommitActivity;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RegistSkipClickListener implements View.OnClickListener {
    final RegistCommitActivity activity;

    public RegistSkipClickListener(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, UserInfoDetailActivity.class);
        intent.putExtra("from", "reg");
        activity.startActivity(intent);
        activity.finish();
    }
}
