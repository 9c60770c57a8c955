/*
 * Applies a praise result on the detail screen after hiding the progress bar. Success shows the
 * praised icon, raises the praise count and marks the bean praised. Failure toasts the server
 * text, or operate_fail when StringUtils.isValid rejects that text.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class DetailPraiseCallback implements ResultCallback {
    public DetailPraiseCallback(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        StreetsViewsDetail.getProgressBar(detail).setVisibility(View.GONE);
        if (statusCode == 0) {
            ToastUtils.showToast(detail, statusMessage);
            StreetsViewsDetail.getPrisedImage(detail).setBackgroundResource(R.drawable.streetview_prised);
            // detail.streetScape must already be set, or this line throws NullPointerException.
            detail.streetScape.count++;
            // city holds the displayed count text, which StreetDetailCallback also reads for the
            // praise number. A count of 4 becomes 5 and is shown as "5".
            detail.streetScape.city = String.valueOf(detail.streetScape.count);
            StreetsViewsDetail.getPrisedNumText(detail).setText(detail.streetScape.city);
            detail.streetScape.praised = true;
        } else {
            ToastUtils.showToast(detail, StringUtils.isValid(statusMessage) ? statusMessage : detail.getString(R.string.operate_fail));
        }
    }

    final StreetsViewsDetail detail;
}
