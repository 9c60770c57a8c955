/*
 * Applies the result of a shop list request to its ShopListFragment: in load-more mode new items
 * are appended, otherwise the list is replaced. It then refreshes the adapter, posts message 0 to
 * the fragment's handler and sets the first-load flag again, which lets ShopListRefreshListener2
 * start the next request.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.user.fragment.ShopListFragment;

import java.util.ArrayList;

public final class ShopListLoadCallback2 implements ListCallback<ShopBean> {
	final ShopListFragment fragment;
	private final String category;

	public ShopListLoadCallback2(ShopListFragment fragment, String category) {
		this.fragment = fragment;
		this.category = category;
	}

	@Override
	public final void onResult(int code, String message, ArrayList<ShopBean> items) {
		fragment.showLoading(false);
		ShopListFragment.getListView(this.fragment).onRefreshComplete();
		if (ShopListFragment.LOAD_MORE_MODE.equals(category)) {
			// An empty or null page adds nothing and keeps the existing list.
			if (items != null && !items.isEmpty()) {
				if (ShopListFragment.getShops(this.fragment) == null) {
					ShopListFragment.setShops(this.fragment, new ArrayList<ShopBean>());
				}

				ShopListFragment.getShops(this.fragment).addAll(items);
			}
		} else {
			// Any other mode replaces the list, even with null or an empty list.
			ShopListFragment.setShops(this.fragment, items);
		}

		// The adapter is pointed at the current list because setShops may have swapped in a new
		// object.
		ShopListFragment.getAdapter(this.fragment).shops = ShopListFragment.getShops(this.fragment);
		ShopListFragment.getAdapter(fragment).notifyDataSetChanged();
		ShopListFragment.getHandler(this.fragment).sendEmptyMessage(0);
		// Re-opening the gate last means a new pull is accepted only after this result is fully
		// applied.
		ShopListFragment.setFirstLoad(this.fragment, true);
	}
}
