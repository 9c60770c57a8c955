/*
 * Infinite scroll for the events list: whenever the last row is visible and the first load is
 * done, it asks the fragment to load the next page with loadMoreTag.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.event.fragment.EventListFragment;

public final class EventListScrollListener implements AbsListView.OnScrollListener {
    final EventListFragment fragment;

    public EventListScrollListener(final EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // True when the last visible row is the last item, e.g. first 5 plus 5 visible equals 10
        // in total. An empty list, where 0 + 0 == 0, also matches.
        if (firstVisibleItem + visibleItemCount == totalItemCount && fragment.firstLoad) {
            EventListFragment.loadEvents(fragment, EventListFragment.loadMoreTag);
        }
    }

}
