package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * A page of the event's street views. A load-more page is added at the end; any other replaces
 * the grid.
 */
public final class EventPageCallback implements ListCallback<StreetScapeBean> {
    final StreetsEventsActivity activity;
    private final String type;

    public EventPageCallback(StreetsEventsActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(int status, String msg, ArrayList<StreetScapeBean> items) {
        activity.showLoading(false);
        StreetsEventsActivity.getGridView(activity).onRefreshComplete();
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(type)) {
            if (items != null && !items.isEmpty()) {
                if (StreetsEventsActivity.getStreetScapes(activity) == null) {
                    StreetsEventsActivity.setStreetScapes(activity, new ArrayList<StreetScapeBean>());
                }
                StreetsEventsActivity.getStreetScapes(activity).addAll(items);
            }
        } else {
            StreetsEventsActivity.setStreetScapes(activity, items);
        }
        StreetEventAdapter adapter = StreetsEventsActivity.getAdapter(activity);
        adapter.items = StreetsEventsActivity.getStreetScapes(activity);
        adapter.notifyDataSetChanged();
    }
}
