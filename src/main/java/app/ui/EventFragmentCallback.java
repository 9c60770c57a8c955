/*
 * Applies a loaded event page to MyEventFragment. It ends the loading and pull-to-refresh state,
 * appends to or replaces the fragment's event list depending on the request type, rebinds the
 * adapter and toggles the empty-state view.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventsBean;
import com.cn.selnevan.fragment.event.fragment.MyEventFragment;

import java.util.ArrayList;

public final class EventFragmentCallback implements EventApi.EventListCallback
{
  private final String type;
  final MyEventFragment fragment;

  public EventFragmentCallback(MyEventFragment paramMyEventFragment, String paramString)
  {
    this.fragment = paramMyEventFragment;
    this.type = paramString;
  }

  @Override
  public final void onEventsLoaded(ArrayList<EventsBean> paramArrayList)
  {
    this.fragment.setLoading(false);
    MyEventFragment.getListView(this.fragment).onRefreshComplete();
    // In load-more mode, a null or empty page keeps the current list. Any other type replaces the
    // list outright, so a failed refresh (null) clears it and shows the empty view.
    if (MyEventFragment.LOAD_MORE.equals(this.type))
    {
      if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
      {
        if (MyEventFragment.getEvents(this.fragment) == null)
          MyEventFragment.setEvents(this.fragment, new ArrayList());
        MyEventFragment.getEvents(this.fragment).addAll(paramArrayList);
      }
    }
    else
      MyEventFragment.setEvents(this.fragment, paramArrayList);
    // The adapter gets the fragment's list reference itself, so later appends to that list also
    // change what the adapter holds.
    MyEventFragment.getAdapter(this.fragment).events = MyEventFragment.getEvents(this.fragment);
    MyEventFragment.getAdapter(this.fragment).notifyDataSetChanged();
    // 8 and 0 are View.GONE and View.VISIBLE.
    if ((MyEventFragment.getEvents(this.fragment) != null) && (!MyEventFragment.getEvents(this.fragment).isEmpty()))
      MyEventFragment.getEmptyTextView(this.fragment).setVisibility(8);
    else
      MyEventFragment.getEmptyTextView(this.fragment).setVisibility(0);
    // Set after every result, failures included.
    this.fragment.firstLoad = true;
  }
}
