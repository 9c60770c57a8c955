/*
 * Parses a goods order list response into GoodsOrderBean objects and hands them to a ListCallback.
 * Each element of the top-level data array becomes one bean, with relative thumbnail paths made
 * absolute. A valid list, even an empty one, reports status 0; blank text or any parse exception
 * reports -1 with null items.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品订单列表回调
 *
 */
final class GoodsOrderListCallback implements FormRequest.ResponseListener {
    private final ListCallback listener;

    GoodsOrderListCallback(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(String result) {
        if (StringUtils.isValid(result)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(result);
                // Filled in place and only handed over after the whole array parses, so a bad
                // element discards every earlier one.
                ArrayList<GoodsOrderBean> items = new ArrayList<GoodsOrderBean>();

                JSONArray goodsOrderArray = root.getJSONArray("data");
                int length = goodsOrderArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject goodsOrderJSON = goodsOrderArray.getJSONObject(i);
                    GoodsOrderBean goodsOrder = new GoodsOrderBean();
                    items.add(goodsOrder);

                    goodsOrder.orderId = StringUtils.getUrl(goodsOrderJSON, "orderId");
                    goodsOrder.thumb = StringUtils.getUrl(goodsOrderJSON, "thumb");
                    // 相对路径补全为图片服务器地址
                    if (StringUtils.isValid(goodsOrder.thumb) && !goodsOrder.thumb.startsWith("http://") && !goodsOrder.thumb.startsWith("https://")) {
                        goodsOrder.thumb = Config.staticImgUrl + goodsOrder.thumb;
                    }
                    goodsOrder.name = StringUtils.getUrl(goodsOrderJSON, "name");
                    goodsOrder.goodsId = StringUtils.getUrl(goodsOrderJSON, "goodsId");
                    // These key names differ in case (UserID, PayTime) from the others, so they
                    // must match the server exactly.
                    goodsOrder.userId = StringUtils.getUrl(goodsOrderJSON, "UserID");
                    goodsOrder.payTime = StringUtils.getUrl(goodsOrderJSON, "PayTime");
                    goodsOrder.amount = StringUtils.getUrl(goodsOrderJSON, "amount");
                    goodsOrder.spec = StringUtils.getUrl(goodsOrderJSON, "spec");
                    goodsOrder.orderUrl = StringUtils.getUrl(goodsOrderJSON, "orderUrl");
                    goodsOrder.price = StringUtils.getUrl(goodsOrderJSON, "price");
                    // pay is read through getRawString rather than getUrl like the other text
                    // fields.
                    goodsOrder.pay = StringUtils.getRawString(goodsOrderJSON, "pay");
                    goodsOrder.priceUnit = StringUtils.getInt(goodsOrderJSON, "priceUnit");
                }

                // A null listener makes the parse run with no effect.
                if (null != listener) {
                    listener.onResult(0, null, items);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 如果没有走到前面的逻辑
        if (null != listener) {
            listener.onResult(-1, null, null);
        }
    }
}
