/*
 * Opens the coupon detail screen for the tapped order row, passing the GoodsOrderBean as the data
 * extra and its id as orderId.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.model.CouponsDetailActivity;
import com.cn.selnevan.fragment.newmall.model.CouponsFragment;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponsFragment fragment;
    
    public CouponItemClickListener(CouponsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list's header row shifts positions by one; the header itself opens nothing.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        // With one header, position 1 maps to index 0; positions outside the loaded orders, or a
        // list not yet loaded, do nothing.
        if (CouponsFragment.getOrders(fragment) == null || index < 0 || index >= CouponsFragment.getOrders(fragment).size()) {
            return;
        }
        GoodsOrderBean order = CouponsFragment.getOrders(fragment).get(index);
        // Both extras are sent so the detail screen receives the order object and its id
        // separately.
        Intent intent = new Intent(fragment.getActivity(),
                CouponsDetailActivity.class).putExtra("data", order).putExtra("orderId", order.orderId);
        fragment.startActivity(intent);
    }

}
