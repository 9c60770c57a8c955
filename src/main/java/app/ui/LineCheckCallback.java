/*
 * Handles a result for CallDialog: code 0 counts as success and any other code as failure. The
 * passed message text is shown when StringUtils.isValid accepts it, and the built-in strings are
 * used otherwise.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.model.BusBaseBean;

final class LineCheckCallback implements ResultCallback {
    final CallDialog dialog;

    LineCheckCallback(CallDialog paramCallDialog) {
        this.dialog = paramCallDialog;
    }

    public final void onResult(int paramInt, String paramString, Object paramObject) {
        BusBaseBean busBaseBean = (BusBaseBean)paramObject;
        // The field is set to null after dismissing, so a later result does not dismiss the same
        // progress dialog twice.
        if (this.dialog.progressDialog != null) {
            this.dialog.progressDialog.dismiss();
            this.dialog.progressDialog = null;
        }
        if (0 == paramInt) {
            ToastUtils.showCenteredToast(this.dialog.context, StringUtils.isValid(paramString) ? paramString : this.dialog.context.getString(R.string.checkline_ok));
            // The checked line name goes to RobMainActivity's static handler as message 1000
            // before the dialog closes.
            RobMainActivity.handler.obtainMessage(1000, busBaseBean.lineName).sendToTarget();
            this.dialog.dismiss();
        } else {
            // On failure the dialog stays open, so the user can change the input and try again.
            Context context = this.dialog.context;
            String str = paramString;
            if (!StringUtils.isValid(paramString))
                str = this.dialog.context.getString(R.string.checkline_no);
            ToastUtils.showCenteredToast(context, str);
        }
    }
}
