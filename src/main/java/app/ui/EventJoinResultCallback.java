/*
 * Handles the outcome of the join request: the loading state ends first, then code 0 refreshes
 * money data, shows a success toast and closes the activity, while any other code shows the
 * server's text or a default failure message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventJoinActivity;

public final class EventJoinResultCallback implements ResultCallback {
    final EventJoinActivity activity;

    public EventJoinResultCallback(EventJoinActivity eventJoinActivity) {
        activity = eventJoinActivity;
    }

    @Override
    public final void onResult(int code, String info, Object data) {
        activity.setLoading(false);
        if (code == 0) {
            MoneyFetcher.fetch(activity, null, null);
            ToastUtils.showToastRes(activity, R.string.join_event_success);
            // -1 is Activity.RESULT_OK, read by whoever started this activity.
            activity.setResult(-1);
            activity.onBackPressed();
        } else {
            String msg = StringUtils.isValid(info) ? info : activity.getString(R.string.join_event_unsuccess);
            ToastUtils.showToast(activity, msg);
        }
    }
}
