/*
 * Message handler for the rob-line screen. what 0 refreshes the rob state. what 1 takes a
 * BusLinesBean from obj, copies its gold and score into the activity and redraws the score. Other
 * codes only reach the base handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.line.RobLineActivity;
import com.cn.selnevan.model.BusLinesBean;

/**
 * 抢线页面消息处理：0 更新抢线状态，1 用线路信息更新分数显示
 */
public final class RobLineHandler extends Handler {
    final RobLineActivity activity;

    public RobLineHandler(RobLineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                RobLineActivity.updateRobState(activity);
                break;

            case 1:
                // Skipped when obj is missing or the activity is finishing, so late messages leave
                // a closing screen alone.
                if (msg.obj != null && !activity.isFinishing()) {
                    BusLinesBean busLinesBean = (BusLinesBean) msg.obj;
                    RobLineActivity.setGold(activity, busLinesBean.gold);
                    RobLineActivity.setScore(activity, busLinesBean.score);
                    RobLineActivity.updateScoreDisplay(activity);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
