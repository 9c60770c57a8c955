/*
 * Handles the rob-line submit result. On result 0 it refreshes money, replaces the loading dialog
 * with a RobLineTask dialog built from the server data, and shows it. Otherwise it toasts the
 * server hint or a default text.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.RobLineActivity;

/**
 * 抢线提交结果回调：成功时显示结果对话框，失败时提示错误信息
 */
public final class RobSubmitCallback implements BusLineApi.SubmitCallback {
    final RobLineActivity activity;

    public RobSubmitCallback(RobLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmitResult(
            int i,
            int j,
            String s,
            String s1,
            String s2,
            String s3,
            String s4
            ) {
        // Loading is cleared first so it ends on both paths.
        activity.setLoading(false);
        if (i == 0) {
            MoneyFetcher.fetch(activity, null, null);
            RobLineActivity.dismissDialog(activity, (Dialog) RobLineActivity.getLoadingDialog(activity));
            // Per SubmitCallback: j is the server status, s the hint, s1 the title, s2 the
            // content, s3 the link and s4 the value read from the time key.
            RobLineTask task = new RobLineTask(activity, j, RobLineActivity.getLineName(activity), RobLineActivity.getBusId(activity), s, s3,s4);
            RobLineActivity.setLoadingDialog(activity, task);
            RobLineActivity.getLoadingDialog(activity).content = s2;
            RobLineActivity.getLoadingDialog(activity).title = s1;
            RobLineActivity.getLoadingDialog(activity).show();
        } else {
            if (!StringUtils.isValid(s))
                s = activity.getString(R.string.submit_no);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, s, 0).show();
        }
    }

}
