/*
 * Repeating task: each run asks the handler to refresh the list and schedules activity.postTask
 * again after 5000 ms. When postTask is this task, the refresh repeats every five seconds until it
 * is removed.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.ShowLocalActivity;

public final class ShowLocalPostTask implements Runnable {
    final ShowLocalActivity activity;

    public ShowLocalPostTask(ShowLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(0);
        activity.handler.postDelayed(activity.postTask, 5000);
    }
}
