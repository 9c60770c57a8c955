/*
 * Receives a page of dynamic posts for tab 1 of the personal page. It merges the page into the
 * activity's shared dynamic list before refreshing the adapter.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.personal_main_activity;

import java.util.ArrayList;

public final class PersonalListCallback implements BusApiClient.ListCallback2 {
    final personal_main_activity activity;
    private final String tag;

    public PersonalListCallback(personal_main_activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onPosts(ArrayList<BusBaseBean> list) {
        // The pull-to-refresh spinner is stopped first, even for a null or empty page.
        personal_main_activity.getListView(activity).onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            // With DEFAULT_TAG the page is appended, and the list is created on first use. Any
            // other tag replaces the list with the received one.
            if (personal_main_activity.DEFAULT_TAG.equals(tag)) {
                if (personal_main_activity.getDynamicList(activity) == null)
                    personal_main_activity.setDynamicList(activity, new ArrayList<BusBaseBean>());
                personal_main_activity.getDynamicList(activity).addAll(list);
            } else {
                personal_main_activity.setDynamicList(activity, list);
            }
            personal_main_activity.getDynamicAdapter(activity).items = personal_main_activity.getDynamicList(activity);
            personal_main_activity.getDynamicAdapter(activity).notifyDataSetChanged();
        }
        // The tab is marked loaded and loading is cleared on every reply, so
        // PersonalRefreshListener accepts later pulls on tab 1.
        personal_main_activity.markDynamicLoaded(activity);
        activity.setLoading(false);
    }
}
