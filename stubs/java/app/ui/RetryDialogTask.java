// Stand-in for a dialog step of the Alipay SDK's pay client (absent from app.ui): it holds the
// PayClient that its dialog listeners act on.
package app.ui;

final class RetryDialogTask {
    final PayClient client;

    RetryDialogTask(PayClient client) {
        this.client = client;
    }
}
