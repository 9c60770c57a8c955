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
            if (activity.getStreetScape() != null) {
                activity.getStreetScape().praised = false;
            }
            activity.getPriseImage().setBackgroundResource(R.drawable.prised_un_red);
            activity.reloadReplies();
        } else {
            activity.getProgressBar().setVisibility(View.GONE);
        }
    }

    final StreetsViewsDetailActivity activity;
}
