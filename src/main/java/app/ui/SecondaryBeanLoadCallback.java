/*
 * Receives a page of rental results and merges it into the activity's list: load-more mode
 * appends, while any other mode replaces the list and scrolls to the top. It first clears the
 * loading flag and the pull indicator, then gives the list to the adapter and shows the empty view
 * when nothing is listed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.RentalActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

import java.util.ArrayList;

public final class SecondaryBeanLoadCallback implements ListCallback<SecondaryBean> {
	public SecondaryBeanLoadCallback(RentalActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public final void onResult(int responseCode, String description, ArrayList<SecondaryBean> list) {
        this.activity.setLoading(false);
        RentalActivity.getListView(activity).onRefreshComplete();

        if (RentalActivity.LOAD_MORE_MODE.equals(this.loadMode)) {
            // A null or empty page in load-more mode keeps the existing items, while in other
            // modes a null list replaces them, and the empty-view check below handles that case.
            if (list != null && !list.isEmpty()) {
                if (RentalActivity.getItems(activity) == null) {
                    RentalActivity.setItems(activity, new ArrayList<SecondaryBean>());
                }
                RentalActivity.getItems(activity).addAll(list);
            }
        } else {
            RentalActivity.setItems(activity, list);
        }
        RentalActivity.getAdapter(activity).items = RentalActivity.getItems(activity);
        RentalActivity.getAdapter(activity).notifyDataSetChanged();
        RentalActivity.resetFirstLoad(activity);
        // update empty view
        RentalActivity.getEmptyView(activity).setVisibility(
                (RentalActivity.getItems(activity) == null || RentalActivity.getItems(activity).isEmpty()) ? View.VISIBLE : View.GONE);

        if (!RentalActivity.LOAD_MORE_MODE.equals(this.loadMode)) {
            RentalActivity.getHandler(activity).post(new ScrollToTopRunnable(this));
        }
    }


    final RentalActivity activity;
    private final String loadMode;
}
