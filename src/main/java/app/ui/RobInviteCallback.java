/*
 * Ends the invite request's loading state, then shows a success toast for code 0 or a failure
 * toast for any other code. The text and data arguments are ignored.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobMainActivity;

public final class RobInviteCallback implements ResultCallback {
    final RobMainActivity activity;

    public RobInviteCallback(RobMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String text, Object data) {
        this.activity.setLoading(false);
        ToastUtils.showToastRes(this.activity, code == 0 ? R.string.send_invote_ok : R.string.send_invote_no);
    }
}
