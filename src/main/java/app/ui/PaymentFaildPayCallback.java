package app.ui;

import android.content.Intent;

import com.cn.selnevan.fragment.newmall.bean.CouponBean;
import com.cn.selnevan.fragment.newmall.model.PaymentFaildActivity;
import com.cn.selnevan.fragment.newmall.model.PaymentResultActivity;

/**
 * Result of a repay. Status 0 opens the success page with this order's extras and the coupon,
 * handing its result on to the order screen; otherwise the server's message is shown here.
 */
public final class PaymentFaildPayCallback implements ResultCallback {
    final PaymentFaildActivity activity;

    public PaymentFaildPayCallback(PaymentFaildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg, Object item) {
        PaymentFaildActivity.dismissDialogOf(activity, activity.loadingDialog);
        if (status == 0) {
            Intent intent = new Intent(activity.getIntent())
                    .setClass(activity, PaymentResultActivity.class)
                    .putExtra("resultBean", (CouponBean) item)
                    .putExtra("msg", msg)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        } else if (StringUtils.isValid(msg)) {
            PaymentFaildActivity.getResultText(activity).setText(msg);
        }
    }
}
