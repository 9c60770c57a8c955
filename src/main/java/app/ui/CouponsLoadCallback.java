/*
 * Applies a page of coupon orders to the coupons fragment: stops the pull-to-refresh spinner and
 * loading state, merges or replaces the order list, refreshes the adapter and marks the fragment
 * idle so the next pull can load.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.model.CouponsFragment;

import java.util.ArrayList;

/**
 * 优惠券加载回调
 * 
 */
public final class CouponsLoadCallback implements
        ListCallback<GoodsOrderBean> {

    private final String status;
    final CouponsFragment fragment;

    public CouponsLoadCallback(CouponsFragment fragment, String status) {
        super();
        this.status = status;
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, String msg, ArrayList<GoodsOrderBean> items) {
        CouponsFragment.getListView(fragment).onRefreshComplete();
        fragment.setLoading(false);
        // Null or empty results leave the current list and adapter untouched, but the fragment
        // still returns to idle.
        if (items != null && !items.isEmpty()) {
            // Compares the status given at construction: the load-more status appends, anything else
            // replaces the list.
            if (CouponsFragment.LOAD_MORE.equals(this.status)) {
                if (CouponsFragment.getOrders(fragment) == null) {
                    CouponsFragment.setOrders(fragment, new ArrayList<GoodsOrderBean>());
                }
                CouponsFragment.getOrders(fragment).addAll(items);
            } else {
                CouponsFragment.setOrders(fragment, items);
            }

            // The adapter is pointed at the fragment's list each time because a replace swaps in a
            // new list object.
            CouponsFragment.getAdapter(fragment).items = CouponsFragment.getOrders(fragment);
            CouponsFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        CouponsFragment.markIdle(fragment);
    }

}
