/*
 * Handles a BalanceApi result for the site selection page. Status 0 goes on to the confirm alert.
 * Status -1 with a valid description shows that text in a warning dialog whose OK button only
 * dismisses it.
 */
package app.ui;

import android.app.AlertDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;

/**
 * 调用结果回调，失败时弹出提示。
 */
public final class LineSelectDialogCallback implements BalanceApi.BalanceCallback {

    final LineSelectSiteActivity activity;

    public LineSelectDialogCallback(LineSelectSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String desc) {
        if (0 == status) {
            LineSelectSiteActivity.showConfirmAlert(activity);
        } else if (-1 == status && StringUtils.isValid(desc)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.prompt).setMessage(desc).setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(R.string.ok, null).show();
        }
    }
}
