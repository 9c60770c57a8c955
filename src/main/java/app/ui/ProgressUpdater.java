/*
 * Refreshes the controller's progress display, then posts the controller's hideRunnable one second
 * later. When that field holds this runnable, the refresh repeats every second until it is
 * removed.
 */
package app.ui;

import com.cn.selnevan.view.MyMediaController2;

public final class ProgressUpdater implements Runnable {
    final MyMediaController2 controller;

    public ProgressUpdater(MyMediaController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        MyMediaController2.updateProgress(this.controller);
        this.controller.handler.postDelayed(this.controller.hideRunnable, 1000L);
    }
}
