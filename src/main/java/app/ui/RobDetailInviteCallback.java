package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobDetailActivity;
import com.cn.selnevan.model.BusBaseBean;

/**
 * Result of inviting friends to a snatch: the server's message, or a default text.
 */
public final class RobDetailInviteCallback implements ResultCallback<BusBaseBean> {
    final RobDetailActivity activity;

    public RobDetailInviteCallback(RobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, BusBaseBean data) {
        activity.showProgress(false);
        if (!StringUtils.isValid(message)) {
            message = activity.getString(code == 0 ? R.string.send_invote_ok : R.string.submit_no);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
