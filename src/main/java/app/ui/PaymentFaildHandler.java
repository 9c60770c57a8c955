package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.fragment.newmall.model.PaymentFaildActivity;

/**
 * Message 0: the repay time is over, so the repay bar is hidden.
 */
public final class PaymentFaildHandler extends Handler {
    final PaymentFaildActivity activity;

    public PaymentFaildHandler(PaymentFaildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PaymentFaildActivity.getFootView(activity).setVisibility(View.GONE);
        }
    }
}
