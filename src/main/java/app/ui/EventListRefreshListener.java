/*
 * Pull-to-refresh handler for the events list. After the first load it reloads, using the name of
 * the pull mode as the tag, so the list is replaced unless that name equals loadMoreTag. Before
 * the first load it only ends the refresh indicator.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.event.fragment.EventListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class EventListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final EventListFragment fragment;

    public EventListRefreshListener(final EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (fragment.firstLoad) {
            EventListFragment.loadEvents(fragment, refreshView.getCurrentMode().toString());
        } else {
            EventListFragment.getListView(fragment).onRefreshComplete();
        }
    }

}
