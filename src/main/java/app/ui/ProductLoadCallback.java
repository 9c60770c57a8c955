/*
 * Receives the result of one product page request; mode decides whether results are appended
 * (load-more) or replace the whole list, and the adapter and empty hint are then updated.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.user.fragment.ProductListFragment;

import java.util.ArrayList;

public final class ProductLoadCallback implements ListCallback<ProductBean> {
	final ProductListFragment fragment;
	private final String mode;

	public ProductLoadCallback(ProductListFragment f, String mode) {
		this.fragment = f;
		this.mode = mode;
	}

	@Override
	public void onResult(int code, String msg, ArrayList<ProductBean> result) {
		// 停止“加载更多”
		ProductListFragment.getListView(fragment).onRefreshComplete();
		fragment.setLoading(false);
		// Example: with 10 products loaded, a load-more returning 5 gives 15; a null or empty
		// load-more leaves the 10. A refresh that returns null sets the products to null, which
		// the handler shows as empty.
		if (ProductListFragment.LOAD_MORE_MODE.equals(mode)) { // 加载更多，加在尾部
			if (result != null && !result.isEmpty()) {
				if (ProductListFragment.getProducts(fragment) == null)
					ProductListFragment.setProducts(fragment, new ArrayList<ProductBean>());
				ProductListFragment.getProducts(fragment).addAll(result);
			}
		} else ProductListFragment.setProducts(fragment, result); // 刷新，替换列表
		// 更新列表
		ProductListFragment.getAdapter(fragment).items = ProductListFragment.getProducts(fragment);
		ProductListFragment.getAdapter(fragment).notifyDataSetChanged();
		ProductListFragment.getHandler(fragment).sendEmptyMessage(0); // 更新“暂无数据”的提示
		// Runs after every result, whatever its code; ProductRefreshListener checks isFirstLoad
		// before it starts another request.
		ProductListFragment.resetFirstLoad(fragment);
	}
}
