/*
 * Handles a balance reply before paying: on status 0 it redraws the gold and integral labels,
 * recomputes the price with the activity's current choices, then submits the order unless a
 * shortfall remains; any other status shows the pay-failed toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;

public final class PayResultCallback implements BalanceApi.BalanceCallback {

    final ConfirmationOrderActivity activity;
    
    public PayResultCallback(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg) {
        if (status == 0) {
            ConfirmationOrderActivity.getMyGoldTv(activity).setText(
                    "" + MyApplication.zoomFactor);
            ConfirmationOrderActivity.getMyIntegralTv(activity).setText("" + MyApplication.counter);
            ConfirmationOrderActivity.refreshPriceFor(activity, activity.isExpressSelected, activity.isIntegralChecked);
            
            // Submission happens only when getShortfall returns null; otherwise the not-enough
            // prompt is shown.
            if (null != ConfirmationOrderActivity.getShortfall(activity)) {
                ToastUtils.showCenteredToastRes(activity, R.string.notenough_prompt);
            } else {
                ConfirmationOrderActivity.submitOrder(activity);
            }
        } else {
            ToastUtils.showCenteredToastRes(activity, R.string.pay_no);
        }
    }

}
