/*
 * Keeps the recharge screen in step with the amount field on message 0. It mirrors the typed text
 * into the money view, toggles and recolours the pay button, and marks the matching preset. Other
 * message codes are ignored.
 */
package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.task.RechargeNewActivity;

public final class RechargeHandler extends Handler {

    final RechargeNewActivity activity;

    public RechargeHandler(RechargeNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                String num = RechargeNewActivity.getNumEditText(activity).getText().toString();
                // Whitespace-only text counts as empty and shows "0".
                if ("".equals(num.trim())) {
                    RechargeNewActivity.getMoneyTextView(activity).setText("0");
                    // When the button is already disabled and the upay check box is shown, nothing
                    // more is done; otherwise the button is disabled and painted grey.
                    if (!RechargeNewActivity.getPayButton(activity).isEnabled() && RechargeNewActivity.getUpayCheckBox(activity).isShown()) {
                        return;
                    } else {
                        RechargeNewActivity.getPayButton(activity).setEnabled(false);
                        RechargeNewActivity.getPayButton(activity).applyShape(Color.rgb(214, 214, 214), 128.0f, 0, 0);
                    }
                } else {
                    // Enabling and the orange shape happen only on the change from disabled to
                    // enabled.
                    if (!RechargeNewActivity.getPayButton(activity).isEnabled()) {
                        RechargeNewActivity.getPayButton(activity).setEnabled(true);
                        RechargeNewActivity.getPayButton(activity).applyShape(Color.rgb(255, 150, 0), 128.0f, 0, 0);
                    }

                    // Matching is an exact string compare, so "50.0" or " 50" select the money
                    // view rather than the 50 preset.
                    if ("50".equals(num)) {
                        activity.onPresetFocusChange(RechargeNewActivity.getTv50(activity), false);
                    } else if ("100".equals(num)) {
                        activity.onPresetFocusChange(RechargeNewActivity.getTv100(activity), false);
                    } else if ("200".equals(num)) {
                        activity.onPresetFocusChange(RechargeNewActivity.getTv200(activity), false);
                    } else {
                        activity.onPresetFocusChange(RechargeNewActivity.getMoneyTextView(activity), false);
                    }

                    // modify amount
                    RechargeNewActivity.getMoneyTextView(activity).setText(num);
                }
                break;
            default:
                break;
        }
    }
}
