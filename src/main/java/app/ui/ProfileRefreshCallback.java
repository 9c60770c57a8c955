/*
 * Redraws the confirmation screen's gold and integral labels from the shared MyApplication values
 * on every balance reply, success or failure, without touching the price or the order.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;

public final class ProfileRefreshCallback implements BalanceApi.BalanceCallback {

    final ConfirmationOrderActivity activity;
    
    public ProfileRefreshCallback(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg) {
        ConfirmationOrderActivity.getMyGoldTv(activity).setText(
                "" + MyApplication.zoomFactor);
        ConfirmationOrderActivity.getMyIntegralTv(activity).setText("" + MyApplication.counter);
    }

}
