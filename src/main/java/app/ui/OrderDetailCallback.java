package app.ui;

import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品订单详情回调
 *
 */
final class OrderDetailCallback implements ResponseListener {
    private final ValueCallback callback;

    OrderDetailCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        // Reports 0 with the filled bean. Reports -1 with null when the text is invalid, has no
        // "data" object, or any field fails to parse.
        if (JsonUtils.isValid(result)) {
            try {
                OrderDetailBean orderDetail = new OrderDetailBean();
                JSONObject data = NBSJSONObjectInstrumentation.init(result).getJSONObject("data");

                // Keys are matched exactly and use mixed casings ("OrderID", "startTime",
                // "jinbi"), so each must match the server spelling.
                orderDetail.orderId = JsonUtils.getUrl(data, "OrderID"); // 订单编号
                orderDetail.thumbUrl = JsonUtils.getUrl(data, "ThumbUrl");
                orderDetail.orderId = JsonUtils.getUrl(data, "OrderID"); // 订单编号
                orderDetail.startTime = JsonUtils.getUrl(data, "startTime");
                orderDetail.endTime = JsonUtils.getUrl(data, "endTime");
                orderDetail.payTime = JsonUtils.getUrl(data, "payTime"); // 支付时间
                orderDetail.gold = JsonUtils.getDouble(data, "jinbi");
                orderDetail.integral = JsonUtils.getInt(data, "jifen");
                orderDetail.spec = JsonUtils.getUrl(data, "guige"); // 商品规格

                // "express" is optional; without it the three express fields stay unset.
                if (data.has("express")) {
                    JSONObject expressJson = data.getJSONObject("express");
                    orderDetail.expressTime = JsonUtils.getUrl(expressJson, "expressTime");
                    orderDetail.expressName = JsonUtils.getUrl(expressJson, "expressName");
                    orderDetail.expressNo = JsonUtils.getUrl(expressJson, "expressNo");
                }

                orderDetail.address = JsonUtils.getUrl(data, "address");
                orderDetail.name = JsonUtils.getUrl(data, "name");
                orderDetail.phone = JsonUtils.getUrl(data, "phone");
                orderDetail.takeAddress = JsonUtils.getUrl(data, "takeAddress");
                orderDetail.takePhone = JsonUtils.getUrl(data, "takePhone");

                orderDetail.price = JsonUtils.getUrl(data, "Price");
                orderDetail.priceUnit = JsonUtils.getInt(data, "PriceUnit");
                orderDetail.expressType = JsonUtils.getInt(data, "expressType");
                orderDetail.amount = JsonUtils.getUrl(data, "Amount"); // 数量
                orderDetail.goodsId = JsonUtils.getUrl(data, "GoodsID");
                orderDetail.redirectUrl = JsonUtils.getUrl(data, "RedirectUrl");

                // Each "bondNos" entry must be an object with "code" and "state". A plain string
                // entry throws and fails the whole detail.
                if (data.has("bondNos")) {
                    JSONArray codes = data.getJSONArray("bondNos");
                    if (null != codes && codes.length() != 0) {
                        int length = codes.length();
                        for (int i = 0; i < length; i++) {
                            OrderDetailBean innerOrderDetail = new OrderDetailBean();
                            orderDetail.codes.add(innerOrderDetail);
                            JSONObject innerCodes = codes.getJSONObject(i);

                            innerOrderDetail.code = JsonUtils.getUrl(innerCodes, "code");
                            innerOrderDetail.state = JsonUtils.getInt(innerCodes, "state");
                        }
                    }
                }

                if (callback != null) {
                    callback.onResult(0, null, orderDetail);
                }
                // Returning here stops the failure result below from also being sent.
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
