package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobDetailActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

/**
 * Detail of a snatch already drawn: shows its winner, number and times.
 */
public final class RobDetailResultCallback implements ResultCallback<RobResultBean> {
    final RobDetailActivity activity;

    public RobDetailResultCallback(RobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, RobResultBean bean) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showProgress(false);
        if (bean == null) {
            RobDetailActivity.getRobTextTv(activity).setVisibility(View.VISIBLE);
            RobDetailActivity.getRobTextTv(activity).setText(R.string.robresult_no);
            return;
        }
        RobDetailActivity.setRobResult(activity, bean);
        RobDetailActivity.refreshDetails(activity, bean);
        RobDetailActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
        RobDetailActivity.getSpaceView(activity).setVisibility(View.VISIBLE);
        RobDetailActivity.getAwardNumberTv(activity).setText(bean.snatchNo);
        RobDetailActivity.getAwardNicknameTv(activity).setText(bean.userName);
        RobDetailActivity.getJoinNumberTv(activity).setText(bean.winTimes);
    }
}
