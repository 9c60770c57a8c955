/*
 * Applies a page of products to the life market fragment: finishes loading and the pull-to-refresh
 * state, merges or replaces the product list, caches a replaced list under the newmall key,
 * refreshes the adapter and resets the fragment's need-load state.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;

import java.util.ArrayList;

/**
 * 生活超市加载回调
 *
 */
public final class LifeMarketLoadCallback implements ListCallback<ProductBean> {
    final LifeMarketFragment fragment;
    private final String status;

    public LifeMarketLoadCallback(LifeMarketFragment fragment, String status) {
        super();
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onResult(int status, String msg, ArrayList<ProductBean> items) {
        fragment.setLoading(false);
        // Refresh is ended and the header hidden before any result handling, so a failed load
        // still stops the spinner.
        LifeMarketFragment.getListView(fragment).onRefreshComplete();
        LifeMarketFragment.getListView(fragment).showHeader(false);
        // The load-more status appends only non-empty items. Any other status replaces the list,
        // even with empty items; a failed load (null items) keeps the list and the cache.
        if (LifeMarketFragment.LOAD_MORE.equals(this.status)) {
            if (items != null && !items.isEmpty()) {
                if (null == LifeMarketFragment.getProducts(fragment)) {
                    LifeMarketFragment.setProducts(fragment, new ArrayList<ProductBean>());
                }
                LifeMarketFragment.getProducts(fragment).addAll(items);
            }
        } else if (items != null) {
            LifeMarketFragment.setProducts(fragment, items);
            // 保存首页数据到缓存中
            AppUtils.saveObject(fragment.getActivity(), "newmall", LifeMarketFragment.getProducts(fragment));
        }

        // Guards the first-ever load: if nothing has loaded yet and this load failed, the adapter
        // is left alone.
        if (LifeMarketFragment.getProducts(fragment) != null) {
            LifeMarketFragment.getProductAdapter(fragment).items = LifeMarketFragment.getProducts(fragment);
            LifeMarketFragment.getProductAdapter(fragment).notifyDataSetChanged();
        }

        // Runs on every result, success or failure.
        LifeMarketFragment.resetNeedLoad(fragment);
    }
}
