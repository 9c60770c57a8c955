/*
 * Controls the share progress dialog on the detail screen. Any old dialog is dismissed before a
 * new one is shown.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class ProgressDialogHandler implements StatusCallback {
    final ProductDetailWap wap;

    public ProgressDialogHandler(ProductDetailWap wap) {
         this.wap = wap;
    }

    @Override
    public final void onToggle(boolean show) {
        // Dismissing first ensures at most one share dialog exists at a time.
        wap.dismissDialog(ProductDetailWap.getProgressDialog(wap));
        if (show) {
            ProductDetailWap.setProgressDialog(wap, ProgressDialog.show(wap, null, wap.getString(R.string.share_prompt)));
            // The back key can cancel the dialog, but a touch outside it cannot.
            ProductDetailWap.getProgressDialog(wap).setCancelable(true);
            ProductDetailWap.getProgressDialog(wap).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int code, String status) {
        // Any status code, success or not, closes the dialog.
        wap.dismissDialog(ProductDetailWap.getProgressDialog(wap));
    }
}
