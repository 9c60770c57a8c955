package app.ui;

import com.cn.selnevan.fragment.rob.RobDetailActivity;

/**
 * Ends the draw animation and shows the winner that was loaded.
 */
public final class RobDetailDismissRunnable implements Runnable {
    final RobDetailActivity activity;

    public RobDetailDismissRunnable(RobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RobDetailActivity.showResult(activity, RobDetailActivity.getRobResult(activity));
    }
}
