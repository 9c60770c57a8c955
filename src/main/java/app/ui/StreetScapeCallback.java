/*
 * Receives a page of street scapes for tab 2 of the personal page. It merges the page into the
 * activity's shared scape list before refreshing its adapter.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.personalcenter.personal_main_activity;

import java.util.ArrayList;

public final class StreetScapeCallback implements ListCallback<StreetScapeBean> {
    final personal_main_activity activity;
    private final String tag;

    public StreetScapeCallback(personal_main_activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onResult(int errcode, String msg, ArrayList<StreetScapeBean> list) {
        // Loading and the refresh spinner are cleared before the list is checked, so a null or
        // empty reply still ends the refresh.
        activity.setLoading(false);
        personal_main_activity.getListView(activity).onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            // DEFAULT_TAG appends to the list and creates it if it is null. Any other tag replaces
            // the list with the received one.
            if (personal_main_activity.DEFAULT_TAG.equals(tag)) {
                if (personal_main_activity.getScapeList(activity) == null)
                    personal_main_activity.setScapeList(activity, new ArrayList<StreetScapeBean>());
                personal_main_activity.getScapeList(activity).addAll(list);
            } else
                personal_main_activity.setScapeList(activity, list);
            personal_main_activity.getScapeAdapter(activity).streets = personal_main_activity.getScapeList(activity);
            personal_main_activity.getScapeAdapter(activity).notifyDataSetChanged();
        }
        // The scape tab is marked loaded on every reply, so PersonalRefreshListener accepts later
        // pulls on tab 2.
        personal_main_activity.markScapeLoaded(activity);
    }
}
