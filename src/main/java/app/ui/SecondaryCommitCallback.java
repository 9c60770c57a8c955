/*
 * Handles the reply to submitting the form in WriteSecondaryActivity. Loading is cleared first. On
 * failure, a toast shows the server msg or the commit_sys_no text. On success, it shows the msg or
 * commit_sys_ok, sets result -1 (RESULT_OK) and closes the activity.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

public final class SecondaryCommitCallback implements ResultCallback {
    final WriteSecondaryActivity activity;

    public SecondaryCommitCallback(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object result) {
        SecondaryBean bean = (SecondaryBean) result;
        activity.setLoading(false);
        // A code of 0 with a null bean still counts as failure.
        if (code != 0 || bean == null) {
            ToastUtils.showToast(activity, !StringUtils.isValid(msg) ? activity.getString(R.string.commit_sys_no) : msg);
            return;
        }
        ToastUtils.showToast(activity, !StringUtils.isValid(msg) ? activity.getString(R.string.commit_sys_ok) : msg);
        activity.setResult(-1);
        activity.finish();
    }
}
