/*
 * Applies the server's answer to an un-praise request on the detail activity. On status 0 it
 * clears the loaded bean's praised flag, shows the unpraised icon and reloads the replies. Any
 * other status only hides the progress bar, with no toast.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ActivityUnpraiseCallback implements ResultCallback {
    public ActivityUnpraiseCallback(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        if (statusCode == 0) {
            if (StreetsViewsDetailActivity.getStreetScape(activity) != null) {
                StreetsViewsDetailActivity.getStreetScape(activity).praised = false;
            }
            StreetsViewsDetailActivity.getPriseImage(activity).setBackgroundResource(R.drawable.prised_un_red);
            StreetsViewsDetailActivity.reloadReplies(activity);
        } else {
            StreetsViewsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
    }

    final StreetsViewsDetailActivity activity;
}
