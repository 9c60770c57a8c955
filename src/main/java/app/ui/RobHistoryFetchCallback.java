package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.MyRobHistoryActivity;

/**
 * Shows my coin balance (MyApplication.counter, set by MoneyFetcher) on the history screen.
 */
public final class RobHistoryFetchCallback implements BalanceApi.BalanceCallback {
    final MyRobHistoryActivity activity;

    public RobHistoryFetchCallback(MyRobHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String json) {
        MyRobHistoryActivity.getIntegralTv(activity).setText(String.valueOf(MyApplication.counter));
    }
}
