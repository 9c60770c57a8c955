/*
 * After a balance result, shows MyApplication.counter in the activity's score view and refreshes
 * the rob state; code and jsonString are not read, so every result refreshes the same way.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.RobLineActivity;

/**
 * 支付回调后刷新积分显示并更新抢线状态
 */
public final class RobBalanceCallback implements BalanceApi.BalanceCallback {
    final RobLineActivity activity;

    public RobBalanceCallback(RobLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String jsonString) {
        RobLineActivity.getMyScoreView(activity).setText((new StringBuilder(String.valueOf(MyApplication.counter))).toString());
        RobLineActivity.updateRobState(activity);
    }

}
