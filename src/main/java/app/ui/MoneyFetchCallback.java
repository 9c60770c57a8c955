package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;

/**
 * Shows the gold and score that MoneyCallback stored (MyApplication.zoomFactor and counter) on
 * the user centre.
 */
public final class MoneyFetchCallback implements BalanceApi.BalanceCallback {
    final UserinfoActivity activity;

    public MoneyFetchCallback(UserinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message) {
        if (code == 0) {
            UserinfoActivity.getGoldView(activity).setText(String.valueOf(MyApplication.zoomFactor));
            UserinfoActivity.getScoreView(activity).setText(String.valueOf(MyApplication.counter));
        }
    }
}
