/*
 * Handles pulls on the rental list: if the activity's first-load flag is set, it requests a page
 * with the pull mode's name as load mode, otherwise it just closes the refresh indicator.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.natives.RentalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class RentalListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	public RentalListRefreshListener(RentalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (RentalActivity.isFirstLoad(activity)) {
            RentalActivity.requestPageOf(activity, refreshView.getCurrentMode().toString());
        } else {
            RentalActivity.getListView(activity).onRefreshComplete();
        }
    }

    final RentalActivity activity;
}
