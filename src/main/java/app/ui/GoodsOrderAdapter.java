package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.model.GoodsOrderDetail;

import java.util.List;

/**
 * Rows of "my orders": picture, name, unit price with its unit, spec, quantity and pay time.
 * For physical goods (physicalGoods true) a row opens the order's detail; the coupon list
 * sets its own item listener.
 */
public final class GoodsOrderAdapter extends BaseListAdapter {
    public boolean physicalGoods;
    public List<GoodsOrderBean> items;

    public GoodsOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView : inflater.inflate(R.layout.goods_order_item, null);
        final GoodsOrderBean order = items.get(position);
        ImageView imageView = getCachedView(itemView, R.id.good_order_img);
        if (StringUtils.isValid(order.thumb)) {
            imageLoader.displayImage(order.thumb, imageView, imageOptions);
        }
        ((TextView) getCachedView(itemView, R.id.good_information)).setText(order.name);
        ((TextView) getCachedView(itemView, R.id.gold_tv)).setText(order.price);
        TextView unitTv = getCachedView(itemView, R.id.unit_tv);
        switch (order.priceUnit) {
            case 0:
                unitTv.setText(R.string.unit_intrgal);
                break;
            case 1:
                unitTv.setText(R.string.unit_coin);
                break;
            case 2:
                unitTv.setText(R.string.unit_price);
                break;
            default:
                break;
        }
        ((TextView) getCachedView(itemView, R.id.standard_tv)).setText(order.spec);
        ((TextView) getCachedView(itemView, R.id.productnum_tv)).setText(order.amount);
        ((TextView) getCachedView(itemView, R.id.paymenttime)).setText(order.payTime);
        if (physicalGoods) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GoodsOrderDetail.class)
                            .putExtra("data", order).putExtra("orderId", order.orderId));
                }
            });
        }
        return itemView;
    }
}
