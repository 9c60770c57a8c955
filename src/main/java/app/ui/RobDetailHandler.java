package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.fragment.rob.RobDetailActivity;

/**
 * Counts down to the draw of a snatch (message 0, arg1 = seconds left), then waits for the
 * winner by loading the detail again.
 */
public final class RobDetailHandler extends Handler {
    final RobDetailActivity activity;

    public RobDetailHandler(RobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            int left = msg.arg1;
            if (left > 0) {
                RobDetailActivity.getLeftTimeTv(activity).setVisibility(View.VISIBLE);
                RobDetailActivity.getLeftTimeTv(activity).setText(String.format("%02d:%02d", left / 60, left % 60));
                sendMessageDelayed(obtainMessage(0, left - 1, 0), 1000L);
            } else {
                RobDetailActivity.getLeftTimeTv(activity).setVisibility(View.GONE);
                RobDetailActivity.setAwaitingResult(activity);
                RobApi.RobApiHolder.getInstance().loadDetail(activity, RobDetailActivity.getRobBean(activity).id,
                        new RobDetailOpenAwardCallback(activity));
            }
        }
        super.handleMessage(msg);
    }
}
