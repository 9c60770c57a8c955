package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.mall.PayActivity;
import com.cn.selnevan.fragment.view.ShapeTextView;

/**
 * Message 0 comes from the amount field's watcher: an empty amount disables and greys the pay
 * button, any other amount enables it again.
 */
public final class PayAmountHandler extends Handler {
    final PayActivity activity;

    public PayAmountHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            String amount = PayActivity.getRechargeEditText(activity).getText().toString();
            ShapeTextView payButton = PayActivity.getPayButton(activity);
            boolean enabled = !"".equals(amount.trim());
            if (payButton.isEnabled() != enabled) {
                payButton.setEnabled(enabled);
                payButton.applyShape(enabled ? Color.rgb(255, 150, 0) : Color.rgb(214, 214, 214), 128.0F, 0, 0);
            }
        }
    }
}
