// Stand-in for the Alipay SDK's pay client (its classes stand flattened in app.ui; this one is
// absent). No Alipay wallet or service is reached: pay() answers unpaid, resultStatus 6001
// (canceled), built by ResultFormatter. The SDK's dialog listeners (ContinueClickListener,
// CancelClickListener5, FirstOptionClickListener, CleanupRunnable ...) reach its fields and steps below.
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class PayClient {
    static final Object lock = new Object();

    final Activity context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final StatusChecker statusChecker = new StatusChecker();
    Runnable pendingTask;
    BroadcastReceiver receiver;
    Dialog dialog;
    boolean done;

    public PayClient(Activity activity) {
        this.context = activity;
    }

    /** Pays the order; with no Alipay service to take it, the payment ends canceled. */
    public final String pay(String orderInfo) {
        synchronized (lock) {
            done = false;
            ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
            return ResultFormatter.lastResult;
        }
    }

    /** Runs the pending step again. */
    final void retry() {
        if (pendingTask != null) {
            handler.post(pendingTask);
        }
    }

    /** Goes on after a dialog: there is no service to go on with, so the wait ends canceled. */
    static void access$2500(PayClient client) {
        finishCanceled(client);
    }

    /** The option picked in an option dialog; no service acts on it, so the wait ends canceled. */
    static void access$1900(PayClient client, String option) {
        Log.i("PayClient", "option " + option + " not handled");
        finishCanceled(client);
    }

    private static void finishCanceled(PayClient client) {
        client.statusChecker.stop();
        synchronized (lock) {
            client.done = false;
            ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
            lock.notify();
        }
    }
}
