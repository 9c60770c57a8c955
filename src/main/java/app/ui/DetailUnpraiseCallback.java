/*
 * Applies an un-praise result on the detail screen after hiding the progress bar. Success shows
 * the unpraised icon, lowers the count, refreshes the count text and clears the praised flag.
 * Failure toasts the server text or operate_fail.
 */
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
        StreetsViewsDetail.getProgressBar(detail).setVisibility(View.GONE);
        if (statusCode == 0) {
            StreetsViewsDetail.getPrisedImage(detail).setBackgroundResource(R.drawable.streetview_unprised);
            // The count is clamped at zero: 3 becomes 2, while 0 would become -1 and is reset to
            // 0.
            int n = detail.streetScape.count - 1;
            if (n < 0) {
                n = 0;
            }
            detail.streetScape.count = n;
            // The count text stored in city is kept in step with count, as it is in the praise
            // callback.
            detail.streetScape.city = String.valueOf(detail.streetScape.count);
            StreetsViewsDetail.getPrisedNumText(detail).setText(detail.streetScape.city);
            detail.streetScape.praised = false;
        } else {
            ToastUtils.showToast(detail, StringUtils.isValid(statusMessage) ? statusMessage : detail.getString(R.string.operate_fail));
        }
    }

    final StreetsViewsDetail detail;
}
