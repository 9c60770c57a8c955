/*
 * Holds the state that PayRequestRunnable and PayHandler share for one payment. RequestCallback
 * sets listener after construction, and listener may stay null.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;

/** 支付宝支付任务：持有界面、结果回调以及接收支付结果的 Handler。 */
public final class PayTask {
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * PayTask, so results are handled on that thread.
     */
    Handler handler = new PayHandler(this);
    Activity activity;
    BalanceApi.BalanceCallback listener;

    public PayTask(Activity activity) {
        this.activity = activity;
    }
}
