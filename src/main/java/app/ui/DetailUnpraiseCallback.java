package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class DetailUnpraiseCallback implements ResultCallback {
    public DetailUnpraiseCallback(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        detail.getProgressBar().setVisibility(View.GONE);
        if (statusCode == 0) {
            detail.getPrisedImage().setBackgroundResource(R.drawable.streetview_unprised);
            int n = detail.streetScape.count - 1;
            if (n < 0) {
                n = 0;
            }
            detail.streetScape.count = n;
            detail.streetScape.city = String.valueOf(detail.streetScape.count);
            detail.getPrisedNumText().setText(detail.streetScape.city);
            detail.streetScape.praised = false;
        } else {
            ToastUtils.showToast(detail, StringUtils.isValid(statusMessage) ? statusMessage : detail.getString(R.string.operate_fail));
        }
    }

    final StreetsViewsDetail detail;
}
