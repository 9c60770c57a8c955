/*
 * Handles the reply to the registration submission. It always dismisses the progress dialog first.
 * On errcode 0 it hands over to RegistCommitActivity.onRegisterSuccess; otherwise it toasts the
 * server message, or connect_error when msg is not valid.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.RegistCommitActivity;

public final class RegistSuccessCallback implements ApiCallback {
    final RegistCommitActivity activity;

    public RegistSuccessCallback(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errcode, String msg, BusBaseBean data) {
        RegistCommitActivity.dismissDialog(activity);
        if (errcode == 0) {
            RegistCommitActivity.onRegisterSuccess(activity);
        } else {
            String errstr = !StringUtils.isValid(msg) ? activity.getString(R.string.connect_error) : msg;
            ToastUtils.showToast(activity, errstr);
        }
    }
}
