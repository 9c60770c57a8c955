/*
 * Receives the payment result posted by PayRequestRunnable, parses it with PayResult and reacts to
 * its resultStatus. Every outcome shows a toast, and success or failure also calls the task's
 * listener with 0 or -1. The "8000" status only shows a toast and leaves the listener uncalled. A
 * message with what set to 2 shows its object as a short toast.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn.selnevan.R;

/** 处理支付结果消息，提示用户并通知回调。 */
final class PayHandler extends Handler {
    final PayTask task;

    PayHandler(PayTask payTask) {
        this.task = payTask;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                String status = payResult.resultStatus;
                // TextUtils.equals accepts a null status, which falls through to the last branch.
                if (TextUtils.equals(status, "9000")) {
                    ToastUtils.showCenteredToastRes(this.task.activity, R.string.pay_ok);
                    if (this.task.listener != null) {
                        this.task.listener.onResult(0, null);
                        return;
                    }
                    return;
                } else if (TextUtils.equals(status, "8000")) {
                    ToastUtils.showCenteredToastRes(this.task.activity, R.string.payresult_confirm);
                    return;
                } else {
                    ToastUtils.showCenteredToastRes(this.task.activity, R.string.pay_no);
                    if (this.task.listener != null) {
                        this.task.listener.onResult(-1, null);
                        return;
                    }
                    return;
                }
            case 2:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.task.activity, "检查结果为：" + message.obj, 0).show();
                return;
            default:
                return;
        }
    }
}
