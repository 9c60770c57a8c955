/*
 * Closes the given H5AuthActivity when any button of the dialog it is attached to is pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * 对话框监听：退出
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

    final H5AuthActivity activity;

    public ExitDialogListener(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
