/*
 * Forwards pull-to-refresh gestures on the event list to the fragment. While the fragment's
 * loading flag is true it reloads, using the current pull mode's name as the load type. Otherwise
 * it only ends the refresh animation.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.streetviews.fragment.StreetViewEventFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class EventRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final StreetViewEventFragment fragment;
	public EventRefreshListener(StreetViewEventFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.loading)
			StreetViewEventFragment.reloadPage(fragment, refreshView.getCurrentMode().toString());
		else
			StreetViewEventFragment.getListView(fragment).onRefreshComplete();
	}
}
