package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.model.PhysicalgoodsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * A page of physical-goods orders. A pull-up page is added at the end, any other replaces the
 * list; a full page (10) means more may follow.
 */
public final class PhysicalGoodsOrderCallback implements ListCallback<GoodsOrderBean> {
    final PhysicalgoodsFragment fragment;
    private final String mode;

    public PhysicalGoodsOrderCallback(PhysicalgoodsFragment fragment, String mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<GoodsOrderBean> items) {
        PhysicalgoodsFragment.getListView(fragment).onRefreshComplete();
        fragment.showLoading(false);
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(mode)) {
            if (items != null && !items.isEmpty()) {
                if (PhysicalgoodsFragment.getGoodsOrders(fragment) == null) {
                    PhysicalgoodsFragment.setGoodsOrders(fragment, new ArrayList<GoodsOrderBean>());
                }
                PhysicalgoodsFragment.getGoodsOrders(fragment).addAll(items);
            }
        } else {
            PhysicalgoodsFragment.setGoodsOrders(fragment, items);
        }
        if (items != null && items.size() >= 10) {
            PhysicalgoodsFragment.resetHasMore(fragment);
        }
        GoodsOrderAdapter adapter = PhysicalgoodsFragment.getAdapter(fragment);
        adapter.items = PhysicalgoodsFragment.getGoodsOrders(fragment);
        adapter.notifyDataSetChanged();
    }
}
