/*
 * Drives pull-to-refresh on the main snatch list. When the activity reports a refresh is needed,
 * it loads the list keyed by the current pull mode, and a load-more pull also refreshes the free
 * count. Otherwise it completes the refresh at once so the indicator stops.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class RobMainRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RobMainActivity activity;

    public RobMainRefreshListener(RobMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (RobMainActivity.isNeedRefresh(this.activity)) {
            // The mode's name is the key that RobListCallback compares with loadMoreKey to choose
            // between appending a page and replacing the list.
            RobMainActivity.loadListWithKey(this.activity, refreshView.getCurrentMode().toString());
            if (RobMainActivity.loadMoreKey.equals(refreshView.getCurrentMode().toString())) {
                RobMainActivity.requestFreeNum(this.activity);
                return;
            }
            return;
        }
        RobMainActivity.getListView(this.activity).onRefreshComplete();
    }
}
