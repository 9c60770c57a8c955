// Stand-in for the closing step of the Alipay SDK's pay client (absent from app.ui): it holds the
// PayClient whose dialog and receiver CleanupRunnable closes.
package app.ui;

final class DismissTask {
    final PayClient client;

    DismissTask(PayClient client) {
        this.client = client;
    }
}
