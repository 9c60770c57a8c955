/*
 * Manages the share progress dialog for StreetsViewsDetail. Every call passes the current dialog
 * to showBaseDialog. Toggling on then stores a new dialog showing share_prompt, which back can
 * cancel but an outside touch cannot.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class DetailProgressDialogController implements StatusCallback {
    public DetailProgressDialogController(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onToggle(boolean show) {
        StreetsViewsDetail.showBaseDialog(detail, StreetsViewsDetail.getProgressDialog(detail));
        if (show) {
            // Stored through setProgressDialog, so the next onToggle or onStatus hands this new
            // dialog to showBaseDialog.
            StreetsViewsDetail.setProgressDialog(detail, ProgressDialog.show(detail, null, detail.getString(R.string.share_prompt)));
            StreetsViewsDetail.getProgressDialog(detail).setCancelable(true);
            StreetsViewsDetail.getProgressDialog(detail).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int statusCode, String message) {
        // statusCode and message are not read.
        StreetsViewsDetail.showBaseDialog(detail, StreetsViewsDetail.getProgressDialog(detail));
    }
    final StreetsViewsDetail detail;
}
