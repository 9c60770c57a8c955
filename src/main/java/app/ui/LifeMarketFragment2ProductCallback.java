/*
 * Handles the product-list result for LifeMarketFragment_2. It ends the loading state and pull
 * indicator, then merges or replaces the fragment's product list depending on the mode captured at
 * construction. Finally it pushes that list into the adapter and resets the fragment's load flag.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

import java.util.ArrayList;

public final class LifeMarketFragment2ProductCallback implements ListCallback<ProductBean> {
    final LifeMarketFragment_2 fragment;
    /**
     * The load mode this request was started with. Only MODE_LOAD_MORE appends; any other mode
     * replaces the list.
     */
    private final String mode;

    public LifeMarketFragment2ProductCallback(LifeMarketFragment_2 lifeMarketFragment_2, String str) {
        fragment = lifeMarketFragment_2;
        mode = str;
    }

    @Override
    public final void onResult(int code, String message, ArrayList<ProductBean> t) {
        // These three steps run on every result, failures included, so the loading state and the
        // pull header are always ended.
        fragment.setLoading(false);
        LifeMarketFragment_2.getListView(fragment).onRefreshComplete();
        LifeMarketFragment_2.getListView(fragment).showHeader(false);
        if (LifeMarketFragment_2.MODE_LOAD_MORE.equals(mode)) {
            // Load-more appends to the current list and creates it when absent. For example, 20
            // products plus 10 returned gives 30. A null or empty page leaves the list unchanged.
            if (t != null && !t.isEmpty()) {
                if (LifeMarketFragment_2.getProducts(fragment) == null) {
                    LifeMarketFragment_2.setProducts(fragment, new ArrayList<>());
                }
                LifeMarketFragment_2.getProducts(fragment).addAll(t);
            }
        } else if (t != null) {
            // Any other mode replaces the list and caches it under "newmall"; a failed load (null)
            // keeps both.
            LifeMarketFragment_2.setProducts(fragment, t);
            AppUtils.saveObject(fragment.getActivity(), "newmall", LifeMarketFragment_2.getProducts(fragment));
        }
        if (LifeMarketFragment_2.getProducts(fragment) != null) {
            // The adapter receives the fragment's list reference itself, so items later appended
            // to that list reach the adapter on the next notifyDataSetChanged.
            LifeMarketFragment_2.getProductAdapter(fragment).items = LifeMarketFragment_2.getProducts(fragment);
            LifeMarketFragment_2.getProductAdapter(fragment).notifyDataSetChanged();
        }
        LifeMarketFragment_2.resetNeedLoad(fragment);
    }
}
