/*
 * On pull-to-refresh, loads a page of LineListFragment with the pull mode's name while the
 * fragment is idle. During a load it completes the pull at once so the indicator does not stay
 * open.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.custombus.LineListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LineListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final LineListFragment fragment;

	public LineListRefreshListener(LineListFragment host) {
		fragment = host;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (LineListFragment.isIdle(fragment)) {
			LineListFragment.loadPage(fragment, refreshView.getCurrentMode().toString());
		} else {
			LineListFragment.getListView(fragment).onRefreshComplete();
		}

	}
}
