/*
 * Pull-to-refresh listener for the collect screen's scroll view; each pull delegates to
 * MyCollectActivity.refresh, the same reload that message 0 triggers in CollectHandler.
 */
package app.ui;

import android.widget.ScrollView;

import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

// MyCollectActivity 下拉刷新监听器
public final class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MyCollectActivity activity;

	public CollectRefreshListener(MyCollectActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> v) {
		MyCollectActivity.refresh(activity);
	}
}
