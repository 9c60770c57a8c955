/*
 * Applies the server's answer to a praise request on the detail activity. On status 0 it toasts
 * the server message, marks the loaded bean as praised, switches the icon to the praised drawable
 * and reloads the replies. Any other status hides the progress bar and toasts an error.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ActivityPraiseCallback implements ResultCallback {
    public ActivityPraiseCallback(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        if (statusCode == 0) {
            ToastUtils.showToast(activity,statusMessage);
            // The bean may not be loaded yet, so the flag is set only when one exists; the icon
            // and the reload happen either way.
            if (StreetsViewsDetailActivity.getStreetScape(activity) != null) {
                StreetsViewsDetailActivity.getStreetScape(activity).praised = true;
            }
            StreetsViewsDetailActivity.getPriseImage(activity).setBackgroundResource(R.drawable.prised_ok_red);
            StreetsViewsDetailActivity.reloadReplies(activity);
        } else {
            StreetsViewsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
            // The server text is shown when StringUtils.isValid accepts it; otherwise the
            // operate_fail string is shown instead.
            ToastUtils.showToast(activity, StringUtils.isValid(statusMessage) ? statusMessage : activity.getString(R.string.operate_fail));
        }
    }

    final StreetsViewsDetailActivity activity;
}
