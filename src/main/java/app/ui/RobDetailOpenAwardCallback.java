package app.ui;

import com.cn.selnevan.fragment.rob.RobDetailActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

/**
 * Detail of a snatch that is being drawn: starts the countdown to the draw, and once the draw is
 * due shows the winner (or asks again a little later while none is known).
 */
public final class RobDetailOpenAwardCallback implements ResultCallback<RobResultBean> {
    final RobDetailActivity activity;
    private final boolean awaiting;

    public RobDetailOpenAwardCallback(RobDetailActivity activity) {
        this.activity = activity;
        this.awaiting = RobDetailActivity.getRobResult(activity) != null;
    }

    @Override
    public void onResult(int code, String message, RobResultBean bean) {
        if (activity.isFinishing()) {
            return;
        }
        if (bean == null) {
            if (awaiting) {
                RobDetailActivity.showResult(activity, null);
            }
            return;
        }
        RobDetailActivity.setRobResult(activity, bean);
        RobDetailActivity.refreshDetails(activity, bean);
        if (!awaiting && bean.leftTime > 0) {
            RobDetailActivity.getHandler(activity).obtainMessage(0, bean.leftTime, 0).sendToTarget();
        } else if (StringUtils.isValid(bean.snatchNo)) {
            RobDetailActivity.setAwaitingResult(activity);
            RobDetailActivity.getHandler(activity).postDelayed(activity.dismissRunnable, 1500L);
        } else {
            RobDetailActivity.getHandler(activity).sendMessageDelayed(
                    RobDetailActivity.getHandler(activity).obtainMessage(0, 0, 0), 3000L);
        }
    }
}
