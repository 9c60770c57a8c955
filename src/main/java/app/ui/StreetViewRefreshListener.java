/*
 * Forwards pull-to-refresh gestures on the street view grid to the fragment. While the loading
 * flag is true it reloads, using the current pull mode's name as the load type. Otherwise it just
 * ends the refresh animation.
 */
package app.ui;

import android.widget.GridView;

import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class StreetViewRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final StreetViewFragment fragment;
	public StreetViewRefreshListener(StreetViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (fragment.loading)
			StreetViewFragment.reloadPage(fragment, refreshView.getCurrentMode().toString());
		else
			StreetViewFragment.getGridView(fragment).onRefreshComplete();
	}
}
