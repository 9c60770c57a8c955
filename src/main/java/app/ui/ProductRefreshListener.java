/*
 * Pull-to-refresh listener for the product list. It requests a page only while isFirstLoad is
 * true, passing the name of the current pull mode. Otherwise it just ends the refresh.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.user.fragment.ProductListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ProductListFragment fragment;

	public ProductRefreshListener(ProductListFragment f) {
		this.fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (ProductListFragment.isFirstLoad(fragment))
			ProductListFragment.requestPage(fragment, refreshView.getCurrentMode().toString());
		else {
			// No request is made on this path, so the refresh state must be ended here or the
			// header stays in its refreshing state.
			ProductListFragment.getListView(fragment).onRefreshComplete();
		}
	}
}
