/*
 * Self-rescheduling countdown for the Welcome screen. Each run while the counter is at most 3000
 * updates the progress and posts itself again after 25 ms; the first run past 3000 shows the
 * redirecting text and moves on.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.Welcome;

public final class CountdownTask implements Runnable {

	final Welcome activity;

    public CountdownTask(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void run() {
        if(com.cn.selnevan.Welcome.getCountdown(activity) <= 3000) {
            com.cn.selnevan.Welcome.updateProgress(activity, com.cn.selnevan.Welcome.getCountdown(activity));
            com.cn.selnevan.Welcome.getHandler(activity).postDelayed(com.cn.selnevan.Welcome.getCountdownTask(activity), 25L);
        } else {
            com.cn.selnevan.Welcome.getTimeText(activity).setText(R.string.redirecting);
            com.cn.selnevan.Welcome.proceedToNext(activity);
        }
        // Runs after either branch, so updateProgress sees the value before this 25 ms step: a run
        // reading 3000 updates and reposts, and the next run, reading 3025, proceeds.
        com.cn.selnevan.Welcome.setCountdown(activity, com.cn.selnevan.Welcome.getCountdown(activity)+25);
    }
}
