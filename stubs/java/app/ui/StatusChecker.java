// Stand-in for the Alipay SDK's pay-status checker (absent from app.ui): it tells its Callback
// (ProgressCallback) whether to go on or retry; no Alipay service is polled.
package app.ui;

final class StatusChecker {
    interface Callback {
        void onContinue();

        void onRetry();
    }

    private boolean running;

    final void start() {
        running = true;
    }

    final void stop() {
        running = false;
    }

    final boolean isRunning() {
        return running;
    }
}
