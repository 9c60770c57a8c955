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
            if (activity.getStreetScape() != null) {
                activity.getStreetScape().praised = true;
            }
            activity.getPriseImage().setBackgroundResource(R.drawable.prised_ok_red);
            activity.reloadReplies();
        } else {
            activity.getProgressBar().setVisibility(View.GONE);
            ToastUtils.showToast(activity, StringUtils.isValid(statusMessage) ? statusMessage : activity.getString(R.string.operate_fail));
        }
    }

    final StreetsViewsDetailActivity activity;
}
