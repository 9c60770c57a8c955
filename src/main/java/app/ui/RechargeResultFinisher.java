package app.ui;

import android.app.Activity;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

/**
 * Only code 0 acts: it refreshes both market fragments if registered, then finishes with
 * RESULT_OK. Closes the recharge screen and the mall's PayActivity after a payment.
 */
public final class RechargeResultFinisher implements BalanceApi.BalanceCallback {

    final Activity activity;

    public RechargeResultFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String result) {
        // Non-zero codes do nothing here, and the activity stays open.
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
