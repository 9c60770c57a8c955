/*
 * Pull-to-refresh handler for the my-events list. Once the fragment's first load is done it
 * reloads, using the name of the pull mode as the tag. Before that it only ends the refresh
 * indicator.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.event.fragment.MyEventFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MyEventRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyEventFragment fragment;

    public MyEventRefreshListener(final MyEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (fragment.firstLoad) {
            MyEventFragment.loadEvents(fragment, refreshView.getCurrentMode().toString());
        } else {
            MyEventFragment.getListView(fragment).onRefreshComplete();
        }
    }

}
