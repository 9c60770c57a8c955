package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * A page of products of the market list. A load-more page is added at the end; any other
 * replaces the list.
 */
public final class MarketActivityProductCallback implements ListCallback<ProductBean> {
    final MarketActivity activity;
    private final String key;
    private final boolean isDown;

    public MarketActivityProductCallback(MarketActivity activity, String key, boolean isDown) {
        this.activity = activity;
        this.key = key;
        this.isDown = isDown;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<ProductBean> items) {
        MarketActivity.resetIdle(activity);
        activity.showLoading(false);
        if (isDown) {
            MarketActivity.getListView(activity).onRefreshComplete();
        }
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(key)) {
            if (items != null && !items.isEmpty()) {
                if (MarketActivity.getProducts(activity) == null) {
                    MarketActivity.setProducts(activity, new ArrayList<ProductBean>());
                }
                MarketActivity.getProducts(activity).addAll(items);
            }
        } else {
            MarketActivity.setProducts(activity, items);
        }
        ProductAdapter adapter = MarketActivity.getProductAdapter(activity);
        adapter.items = MarketActivity.getProducts(activity);
        adapter.notifyDataSetChanged();
    }
}
