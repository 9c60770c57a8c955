/*
 * Receives a page of events for the events list fragment and merges it into the fragment's list.
 * The tag picks the mode: loadMoreTag appends, and any other tag replaces the list and saves it to
 * a per-type cache. It then points the adapter at the list, marks the first load done, and shows
 * the empty view when nothing is left.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.event.EventsBean;
import com.cn.selnevan.fragment.event.fragment.EventListFragment;

import java.util.ArrayList;

public final class EventListLoadListener implements EventApi.EventListCallback {
    final EventListFragment fragment;

    private final String tag;

    public EventListLoadListener(final EventListFragment fragment, final String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onEventsLoaded(final ArrayList<EventsBean> events) {
        fragment.setLoading(false);
        EventListFragment.getListView(fragment).onRefreshComplete();
        // Load-more appends only a non-empty page, creating the list first if needed; a null or
        // empty page leaves the list unchanged.
        if (EventListFragment.loadMoreTag.equals(tag)) {
            if (events != null && !events.isEmpty()) {
                if (EventListFragment.getEvents(fragment) == null) {
                    EventListFragment.setEvents(fragment, new ArrayList<EventsBean>());
                }
                EventListFragment.getEvents(fragment).addAll(events);
            }
        } else {
            // Any other tag replaces the list, even with null, and saves it under a key made of
            // eventcache_ plus the list type.
            EventListFragment.setEvents(fragment, events);
            AppUtils.saveObject(fragment.getActivity(),
                    "eventcache_" + EventListFragment.getType(fragment), EventListFragment.getEvents(fragment));
        }
        // The adapter gets the fragment's own list object, so later appends reach it before
        // notifyDataSetChanged is called.
        EventListFragment.getAdapter(fragment).events = EventListFragment.getEvents(fragment);
        EventListFragment.getAdapter(fragment).notifyDataSetChanged();
        // Marks the first load done; the refresh and scroll listeners start new loads only once
        // this is true.
        fragment.firstLoad = true;

        if (EventListFragment.getEvents(fragment) == null || EventListFragment.getEvents(fragment).isEmpty()) {
            EventListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            EventListFragment.getEmptyView(fragment).setVisibility(View.GONE);
        }
    }
}
