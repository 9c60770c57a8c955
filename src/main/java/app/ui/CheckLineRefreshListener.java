/*
 * On pull-to-refresh, starts a ticket search with the pull mode's name, but only when the
 * activity's previous load is done. Otherwise it completes the refresh at once so the indicator
 * does not stay open.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.custombus.CheckLineTiketActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CheckLineRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CheckLineTiketActivity activity;

	public CheckLineRefreshListener(CheckLineTiketActivity host) {
		activity = host;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (CheckLineTiketActivity.isLoadingDone(activity)) {
			CheckLineTiketActivity.searchTickets(activity, refreshView.getCurrentMode().toString());
		} else {
			CheckLineTiketActivity.getListView(activity).onRefreshComplete();
		}

	}
}
