/*
 * Fills the goods order detail screen from a loaded OrderDetailBean. Loading ends and the bean is
 * stored even when it is null; only a non-null bean reveals the content. expressType 2 shows the
 * pickup block with its phone and address, any other value shows the recipient and shipping
 * blocks, and the shipping fields are set in both cases.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.cn.selnevan.fragment.newmall.model.GoodsOrderDetail;

public final class GoodsOrderDetailCallback implements ResultCallback {

    final GoodsOrderDetail detail;
    
    public GoodsOrderDetailCallback(GoodsOrderDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onResult(int status, String msg, Object item) {
        OrderDetailBean orderDetail = (OrderDetailBean) item;
        detail.setLoading(false);
        // A null result replaces any earlier detail, so later reads of orderDetail see null after
        // a failed load.
        detail.orderDetail = orderDetail;

        if (orderDetail != null) {
            GoodsOrderDetail.getContentView(detail).setVisibility(View.VISIBLE);

            // Any value other than 2 is treated as normal delivery.
            if (orderDetail.expressType == 2) {
                // 到店自取
                GoodsOrderDetail.getSelfGetLayout(detail).setVisibility(View.VISIBLE);

                GoodsOrderDetail.getUserInfoLayout(detail).setVisibility(View.GONE);
                GoodsOrderDetail.getExpressInfoLayout(detail).setVisibility(View.GONE);

                GoodsOrderDetail.getSelfGetTelTv(detail).setText(orderDetail.takePhone);
                GoodsOrderDetail.getSelfGetAddressTv(detail).setText(orderDetail.takeAddress);

            } else {
                // 普通快递
                GoodsOrderDetail.getSelfGetLayout(detail).setVisibility(View.GONE);

                GoodsOrderDetail.getUserInfoLayout(detail).setVisibility(View.VISIBLE);
                GoodsOrderDetail.getExpressInfoLayout(detail).setVisibility(View.VISIBLE);

                GoodsOrderDetail.getNameTv(detail).setText(orderDetail.name);
                GoodsOrderDetail.getPhoneNumberTv(detail).setText(orderDetail.phone);
                GoodsOrderDetail.getAddressTv(detail).setText(orderDetail.address);
            }

            // Set in both branches, whatever the express type.
            GoodsOrderDetail.getExpressNameTv(detail).setText(orderDetail.expressName); // 快递公司名字
            GoodsOrderDetail.getExpressSingleNumberTv(detail).setText(orderDetail.expressNo); // 快递单号
            GoodsOrderDetail.getSendOutTimeTv(detail).setText(orderDetail.expressTime); // 送出时间
            GoodsOrderDetail.getPaymentTimeTv(detail).setText(orderDetail.payTime); // 付款时间
        }
    }

}
