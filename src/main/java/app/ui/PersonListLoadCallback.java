/*
 * Merges one page of users into the person list activity. The list header and refresh indicator
 * are always ended first. A loadMoreKey load appends the new data; any other load type replaces
 * the list. The adapter is then pointed at the result and notified.
 */
package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailPersonListActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public final class PersonListLoadCallback implements ListCallback<UserCenter> {
    public PersonListLoadCallback(StreetsViewsDetailPersonListActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, ArrayList<UserCenter> data) {
        StreetsViewsDetailPersonListActivity.getListView(activity).showHeader(false);
        StreetsViewsDetailPersonListActivity.getListView(activity).onRefreshComplete();
        // loadMoreKey.equals(loadType) works even when loadType is null, as on a pull-down, which
        // takes the replace branch.
        if (StreetsViewsDetailPersonListActivity.loadMoreKey.equals(loadType)) {
            // A load-more that returns null or an empty list leaves the existing users unchanged.
            // The list is created on demand, so the first appended page does not hit a null list.
            if (data != null && !data.isEmpty()) {
                if (StreetsViewsDetailPersonListActivity.getUserList(activity) == null) {
                    StreetsViewsDetailPersonListActivity.setUserList(activity, new ArrayList<UserCenter>());
                }
                StreetsViewsDetailPersonListActivity.getUserList(activity).addAll(data);
            }
        } else {
            // A refresh replaces the list with the data as given, so a null or empty page clears
            // the list and the adapter then receives null or no items.
            StreetsViewsDetailPersonListActivity.setUserList(activity, data);
        }
        // The adapter receives the same list reference the activity holds, not a copy.
        StreetsViewsDetailPersonListActivity.getAdapter(activity).items = StreetsViewsDetailPersonListActivity.getUserList(activity);
        StreetsViewsDetailPersonListActivity.getAdapter(activity).notifyDataSetChanged();
    }
    final StreetsViewsDetailPersonListActivity activity;
    private final String loadType;
}
