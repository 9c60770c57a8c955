/*
 * Top bar user button action. With a network connection, it sends the user to login when
 * ScreenUtils.verboseEnabled is false and otherwise opens UserinfoActivity. Without a network,
 * nothing else happens here.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.cn.selnevan.view.IndexTopbar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class TopbarUserClickListener implements View.OnClickListener {
    final IndexTopbar topbar;
    private final Context context;

    public TopbarUserClickListener(IndexTopbar topbar, Context context) {
        this.topbar = topbar;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 判断网络是否连接
        if (AppUtils.ensureNetwork(this.context)) {
            // 判断是否已经登录
            if (!ScreenUtils.verboseEnabled) {
                // 进入登陆界面
                MyApplication.startLogin(this.context);
            } else {
                // The red dot is hidden before the screen opens, and the action is reported with
                // code 3 afterwards.
                Intent intent = new Intent(this.context, UserinfoActivity.class);
                // The user id extra is added only when MyApplication.userCenter is set, so the
                // screen can open without it.
                if (MyApplication.userCenter != null) {
                    intent.putExtra("current_userid", MyApplication.userCenter.userId);
                }
                // 隐藏红点
                topbar.infoImage.setVisibility(View.GONE);
                // 进入个人信息界面
                context.startActivity(intent);
                // 统计数据
                BondsService.InstanceHolder.getInstance().reportAction(this.context, 3);
            }
        }
    }
}
