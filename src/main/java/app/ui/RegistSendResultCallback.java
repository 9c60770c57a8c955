/*
 * Handles the server reply to the registration form submission. On success it hides the form,
 * shows the success layout and sets the title bar text. Otherwise it shows the error as a toast.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.RegistCommitActivity;

public final class RegistSendResultCallback implements ApiCallback {
    final RegistCommitActivity activity;

    public RegistSendResultCallback(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errcode, String msg, BusBaseBean data) {
        // The progress dialog is dismissed before either branch, so it never stays up after a
        // reply.
        RegistCommitActivity.dismissDialog(activity);
        if (errcode == 0) {
            RegistCommitActivity.getFormLayout(activity).setVisibility(View.GONE);
            RegistCommitActivity.getSuccessLayout(activity).setVisibility(View.VISIBLE);
            RegistCommitActivity.getTitleBar(activity).setTitle("注册");
        } else {
            // connect_error stands in when msg is not valid.
            String errstr = !StringUtils.isValid(msg) ? activity.getString(R.string.connect_error) : msg;
            ToastUtils.showToast(activity, errstr);
        }
    }
}
