/*
 * Pull-to-refresh handler for the wealth flow list.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MyWealthRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final MyWealthActivity activity;

	public MyWealthRefreshListener(MyWealthActivity a) {
		this.activity = a;
	}

	@Override
	public final void onRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		// The adapter's remembered year, month and day are cleared before the request, so date
		// grouping in WealthFlowAdapter starts fresh for the reloaded rows.
		MyWealthActivity.getFlowAdapter(activity).resetDates();
		MyWealthActivity.requestLogPage(activity, refreshView.getCurrentMode().toString());
	}
}
