/*
 * A BalanceApi callback for RechargeNewActivity. On result code 0 it sends message 0 to each
 * market fragment handler that is currently set, then returns RESULT_OK and finishes the activity.
 * Any other code does nothing and leaves the screen open.
 */
package app.ui;

import android.app.Activity;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.cn.selnevan.fragment.task.RechargeNewActivity;

public final class RechargeResultListener implements BalanceApi.BalanceCallback {

    final RechargeNewActivity activity;

    public RechargeResultListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String result) {
        if (code == 0) {
            if (LifeMarketFragment.handler != null) {
                LifeMarketFragment.handler.sendEmptyMessage(0);
            }

            if (LifeMarketFragment_2.handler != null) {
                LifeMarketFragment_2.handler.sendEmptyMessage(0);
            }

            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        }
    }

}
