/*
 * Runs the pay call for one signed order string away from the creating thread. It posts the
 * returned string as message what 1 to the task's handler, where PayHandler parses it and updates
 * the UI.
 */
package app.ui;

import android.os.Message;

/** 在后台线程调用支付接口，并把结果发送给 Handler。 */
final class PayRequestRunnable implements Runnable {
    final PayTask task;
    private final String orderInfo;

    PayRequestRunnable(PayTask payTask, String orderInfo) {
        this.task = payTask;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        String pay = new PayClient(this.task.activity).pay(this.orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = pay;
        this.task.handler.sendMessage(message);
    }
}
