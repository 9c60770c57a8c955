/*
 * Handles the reply to a favourite toggle on the event detail screen. On result 0 it flips
 * eventsBean.isFavourite, swaps the heart icon and shows a matching toast. On any other result it
 * toasts the server message, or a generic failure text when the message fails StringUtils.isValid.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.model.BusBaseBean;

public final class CollectResultListener implements ApiCallback {
    final EventsDetailActivity activity;

    public CollectResultListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int result, final String message, final BusBaseBean bean) {
        if (result == 0) {
            // The flag still holds the state from before the request, so false here means the
            // event was just added to favourites.
            if (!activity.eventsBean.isFavourite) {
                ToastUtils.showToastRes(activity, R.string.collect_ok);
                EventsDetailActivity.getFavImage(activity).setBackgroundResource(R.drawable.icon_fav_red);
                activity.eventsBean.isFavourite = true;
            } else {
                ToastUtils.showToastRes(activity, R.string.cancel_collect_ok);
                activity.eventsBean.isFavourite = false;
                EventsDetailActivity.getFavImage(activity).setBackgroundResource(R.drawable.icon_unfav_grey);
            }
        } else {
            ToastUtils.showToast(activity, !StringUtils.isValid(message) ? activity.getString(R.string.operate_fail) : message);
        }
    }
}
