package app.ui;

import com.cn.selnevan.fragment.newmall.model.PaymentFaildActivity;

/**
 * Counts the failed order's repay time down once a second as "mm:ss". At zero the handler is
 * told (message 0) and the task stops.
 */
public final class PaymentFaildCountdownTask implements Runnable {
    final PaymentFaildActivity activity;

    public PaymentFaildCountdownTask(PaymentFaildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int seconds = activity.countdownSeconds;
        PaymentFaildActivity.getCountdownText(activity).setText(
                String.format("%02d:%02d", seconds / 60, seconds % 60));
        if (seconds > 0) {
            activity.countdownSeconds--;
            PaymentFaildActivity.getHandler(activity).postDelayed(this, 1000);
        } else {
            PaymentFaildActivity.getHandler(activity).sendEmptyMessage(0);
        }
    }
}
