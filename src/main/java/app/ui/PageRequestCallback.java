package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;

/**
 * The event's detail arrived: it becomes the page's selected event and fills the header.
 */
public final class PageRequestCallback implements ResultCallback {
    final StreetsEventsActivity activity;

    public PageRequestCallback(StreetsEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String msg, Object item) {
        StreetsEventsActivity.getLoadView(activity).setVisibility(View.GONE);
        if (item != null) {
            StreetScapeBean bean = (StreetScapeBean) item;
            StreetsEventsActivity.setSelectedBean(activity, bean);
            StreetsEventsActivity.showEventDetail(activity, bean);
        }
    }
}
