/*
 * Background thread that only sends message 1 to ShowLocalHandler, which moves the list to its
 * end.
 */
package app.ui;

final class ScrollToEndThread extends Thread {
    final ShowLocalHandler handler;

    ScrollToEndThread(ShowLocalHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.sendEmptyMessage(1);
    }
}
