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
        detail.showBaseDialog(detail.getProgressDialog());
        if (show) {
            detail.setProgressDialog(ProgressDialog.show(detail, null, detail.getString(R.string.share_prompt)));
            detail.getProgressDialog().setCancelable(true);
            detail.getProgressDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int statusCode, String message) {
        detail.showBaseDialog(detail.getProgressDialog());
    }
    final StreetsViewsDetail detail;
}
