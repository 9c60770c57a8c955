/*
 * Handles a tap on a waiting person's cell in WaitPeopleAdapter, taking the WaitPeopleBean from
 * the tapped view's tag that getView set. When ScreenUtils.verboseEnabled is false, a login dialog
 * is shown instead.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.WaitPeopleBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PersonClickListener implements View.OnClickListener {
    final WaitPeopleAdapter adapter;

    PersonClickListener(WaitPeopleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (ScreenUtils.verboseEnabled) {
            WaitPeopleBean data = (WaitPeopleBean) view.getTag();
            // An invalid lineName, or the one fixed value listed here, shows the no-info toast
            // instead of opening the profile.
            if (!StringUtils.isValid(data.lineName) || "149/6UPgKaM=".equals(data.lineName)) {
                Toast.makeText(this.adapter.context, R.string.noinfo, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // The bean's lineName is what personal_main_activity receives as current_userid.
            intent.putExtra("current_userid", data.lineName);
            intent.setClass(view.getContext(), personal_main_activity.class);
            this.adapter.context.startActivity(intent);
        } else {
            MyApplication.showLoginDialog(adapter.context);
        }
    }
}
