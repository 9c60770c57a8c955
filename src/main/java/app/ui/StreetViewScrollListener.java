/*
 * Requests the next street view page through the fragment as the grid scrolls to its end; scroll
 * state changes are ignored.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;

public final class StreetViewScrollListener implements AbsListView.OnScrollListener {
	final StreetViewFragment fragment;
	public StreetViewScrollListener(StreetViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	/**
	 * Example: first 10, visible 6, total 16 gives 16 == 16 and triggers a load-more. An empty
	 * grid (0 + 0 == 0) also triggers. Nothing happens while the loading flag is false.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads the next page once the last item becomes visible
		if (firstVisibleItem + visibleItemCount == totalItemCount && fragment.loading)
			StreetViewFragment.reloadPage(fragment, StreetViewFragment.LOAD_MORE);
	}
}
