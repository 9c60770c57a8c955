/*
 * Parses an order detail response into one OrderDetailBean for a ResultCallback. All fields come
 * from the top-level data object, with optional express and bondNos sections; each bondNos element
 * becomes a child bean holding only a code and a state. Success reports status 0 with the bean;
 * blank text or any exception reports -1 with null.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品订单详情回调
 *
 */
final class OrderDetailCallback implements FormRequest.ResponseListener {
    private final ResultCallback callback;

    OrderDetailCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        if (StringUtils.isValid(result)) {
            try {
                // Built before parsing, but only handed over if every step succeeds; a partial
                // bean is dropped on error.
                OrderDetailBean orderDetail = new OrderDetailBean();
                // A reply without a data object throws here and ends in -1.
                JSONObject data = NBSJSONObjectInstrumentation.init(result).getJSONObject("data");

                orderDetail.orderId = StringUtils.getUrl(data, "OrderID"); // 订单编号
                orderDetail.thumbUrl = StringUtils.getUrl(data, "ThumbUrl");
                orderDetail.orderId = StringUtils.getUrl(data, "OrderID"); // 订单编号
                orderDetail.startTime = StringUtils.getUrl(data, "startTime");
                orderDetail.endTime = StringUtils.getUrl(data, "endTime");
                orderDetail.payTime = StringUtils.getUrl(data, "payTime"); // 支付时间
                // Gold and integral come from the jinbi and jifen keys, read as double and int.
                orderDetail.gold = StringUtils.getDouble(data, "jinbi");
                orderDetail.integral = StringUtils.getInt(data, "jifen");
                orderDetail.spec = StringUtils.getUrl(data, "guige"); // 商品规格

                // Without an express section the three express fields keep the bean's defaults.
                if (data.has("express")) {
                    JSONObject expressJson = data.getJSONObject("express");
                    orderDetail.expressTime = StringUtils.getUrl(expressJson, "expressTime");
                    orderDetail.expressName = StringUtils.getUrl(expressJson, "expressName");
                    orderDetail.expressNo = StringUtils.getUrl(expressJson, "expressNo");
                }

                orderDetail.address = StringUtils.getUrl(data, "address");
                orderDetail.name = StringUtils.getUrl(data, "name");
                orderDetail.phone = StringUtils.getUrl(data, "phone");
                // Pickup phone and address are read for every order; GoodsOrderDetailCallback
                // decides which set to show.
                orderDetail.takeAddress = StringUtils.getUrl(data, "takeAddress");
                orderDetail.takePhone = StringUtils.getUrl(data, "takePhone");

                orderDetail.price = StringUtils.getUrl(data, "Price");
                orderDetail.priceUnit = StringUtils.getInt(data, "PriceUnit");
                // expressType 2 selects the pickup layout in GoodsOrderDetailCallback.
                orderDetail.expressType = StringUtils.getInt(data, "expressType");
                orderDetail.amount = StringUtils.getUrl(data, "Amount"); // 数量
                orderDetail.goodsId = StringUtils.getUrl(data, "GoodsID");
                orderDetail.redirectUrl = StringUtils.getUrl(data, "RedirectUrl");

                if (data.has("bondNos")) {
                    JSONArray codes = data.getJSONArray("bondNos");
                    // An empty array adds no children; codes stays as the bean created it.
                    if (null != codes && codes.length() != 0) {
                        int length = codes.length();
                        for (int i = 0; i < length; i++) {
                            OrderDetailBean innerOrderDetail = new OrderDetailBean();
                            orderDetail.codes.add(innerOrderDetail);
                            // Each element must be an object; a plain string here throws and fails
                            // the whole detail.
                            JSONObject innerCodes = codes.getJSONObject(i);

                            innerOrderDetail.code = StringUtils.getUrl(innerCodes, "code");
                            innerOrderDetail.state = StringUtils.getInt(innerCodes, "state");
                        }
                    }
                }

                if (callback != null) {
                    // The message is always null on success; only the bean carries data.
                    callback.onResult(0, null, orderDetail);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 没走到前面的逻辑
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
