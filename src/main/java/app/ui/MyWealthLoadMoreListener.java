/*
 * Pull-to-refresh handler that asks MyWealthActivity to request range data, passing the name of
 * the list's current refresh mode.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MyWealthLoadMoreListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final MyWealthActivity activity;

	public MyWealthLoadMoreListener(MyWealthActivity a) {
		this.activity = a;
	}

	@Override
	public final void onRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		MyWealthActivity.requestRangeData(activity, refreshView.getCurrentMode().toString());
	}
}
