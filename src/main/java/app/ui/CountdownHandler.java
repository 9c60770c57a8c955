/*
 * Runs the once-per-second resend countdown on RegisterValidateActivity. Each what-1 message
 * lowers the shared counter by one and shows it in brackets. It posts the next tick until the
 * counter reaches zero, and then the resend layout becomes clickable again.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.personalcenter.RegisterValidateActivity;

public final class CountdownHandler extends Handler {
    final RegisterValidateActivity activity;

    public CountdownHandler(RegisterValidateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // A tick that arrives after the screen starts finishing posts no further message, so
            // the chain stops there.
            if (!activity.isFinishing()) {
                RegisterValidateActivity.setCountdown(activity, RegisterValidateActivity.getCountdown(activity) - 1);
                RegisterValidateActivity.getResendText(activity).setText("(" + RegisterValidateActivity.getCountdown(activity) + ")");
                // Example: a counter of 1 becomes 0 and "(0)" is set, then the else branch at once
                // clears the text and re-enables resend. While the counter is positive, resend
                // stays unclickable.
                if (RegisterValidateActivity.getCountdown(activity) > 0) {
                    Message msg1 = RegisterValidateActivity.getHandler(activity).obtainMessage(1);
                    RegisterValidateActivity.getHandler(activity).sendMessageDelayed(msg1, 1000);
                    RegisterValidateActivity.getResendLayout(activity).setClickable(false);
                } else {
                    RegisterValidateActivity.getResendLayout(activity).setClickable(true);
                    RegisterValidateActivity.getResendText(activity).setText(null);
                }
            }
            break;

        default:
            break;
        }
        super.handleMessage(msg);
    }
}
