/*
 * Pull-to-refresh listener for the CircleFragment list; when the fragment is idle it calls
 * loadPage with the pull's current mode name as keyword, which CircleLoadCallback compares with
 * LOAD_MORE_MODE.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.fragment.CircleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CircleRefreshListener
		implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final CircleFragment fragment;

	public CircleRefreshListener(CircleFragment circleFragment) {
		this.fragment = circleFragment;
	}

	@Override
	public final void onRefresh(
			final PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if (CircleFragment.isIdle(this.fragment)) {
			fragment.loadPage(paramPullToRefreshBase.getCurrentMode().toString(),
                    false);
			return;
		}
		// A pull while a load is running only ends the pull animation, so it starts no second
		// load.
		CircleFragment.getListView(this.fragment).onRefreshComplete();
	}
}
