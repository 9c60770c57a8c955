/*
 * Starts a shop list request on each pull-to-refresh and passes the pull mode as a string, while
 * the fragment's first-load flag acts as a gate so that only one request runs at a time.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.user.fragment.ShopListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ShopListRefreshListener2 implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final ShopListFragment fragment;

	public ShopListRefreshListener2(ShopListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag is cleared before requesting and set again by ShopListLoadCallback2; a pull
		// while it is false only ends the refresh animation.
		if (ShopListFragment.isFirstLoad(this.fragment)) {
			ShopListFragment.setFirstLoad(this.fragment, false);
			ShopListFragment.requestPage(this.fragment, refreshView.getCurrentMode().toString());
		} else {
			ShopListFragment.getListView(this.fragment).onRefreshComplete();
		}
	}
}
