/*
 * Holds a Context and an optional ProgressDialog for callers, and offers a static helper that
 * dismisses a Dialog only when it is not null.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框管理工具类。
 *
 * - 持有上下文和进度对话框
 * - 提供对话框关闭方法
 */
public final class DialogHelper {

    /**
     * Callback that delivers two int results in a single call.
     */
    public interface IntPairListener {

        void onResult(int code1, int code2);
    }

    public ProgressDialog progressDialog;
    public Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
