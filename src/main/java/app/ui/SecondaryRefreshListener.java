/*
 * Starts a page request named by the pull direction's mode while the first-load flag is set, and
 * otherwise ends the refresh at once; SecondaryListCallback calls resetFirstLoad after each
 * result.
 */
package app.ui;

import android.widget.GridView;

import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉或上拉加载监听器。
 */
public final class SecondaryRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	
	final SecondaryActivity activity;
	
	public SecondaryRefreshListener(SecondaryActivity context) {
		this.activity = context;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (SecondaryActivity.isFirstLoad(activity)) {
			SecondaryActivity.requestPageOf(activity, refreshView.getCurrentMode().toString());
		} else {
			// 结束刷新状态，否则刷新状态将一直持续
			SecondaryActivity.getGridView(activity).onRefreshComplete();
		}
	}
}
