/*
 * Parses a form-request reply whose "data" is a JSON array of goods into ProductBean items, and
 * reports them to a ListCallback with code 0. Each item keeps goodsId in title, name in subtitle,
 * the thumbnail in unit, and also the price unit, price and redirect. Empty text or any parse
 * error reports -1 with no list.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductArrayResponseHandler implements FormRequest.ResponseListener {
    private final ListCallback callback;
    final ProductApi owner;

    public ProductArrayResponseHandler(ProductApi owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String data) {
        if (StringUtils.isValid(data)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(data);
                JSONArray array = root.getJSONArray("data");
                ArrayList<ProductBean> items = new ArrayList<ProductBean>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    ProductBean product = new ProductBean();
                    items.add(product);
                    product.title = StringUtils.getUrl(item, "goodsId");
                    product.subtitle = StringUtils.getUrl(item, "name");
                    String unit = StringUtils.getUrl(item, "thumb");
                    product.unit = unit;
                    // A relative thumb gains Config.staticImgUrl as a prefix, while http and https
                    // values are kept unchanged.
                    if (StringUtils.isValid(unit) && !unit.startsWith("http://") && !unit.startsWith("https://")) {
                        product.unit = Config.staticImgUrl + unit;
                    }
                    product.priceType = StringUtils.getInt(item, "priceUnit");
                    product.price = StringUtils.getDouble(item, "price");
                    product.category = StringUtils.getUrl(item, "redirectUrl");
                }
                if (callback != null) {
                    // An empty "data" array still counts as success and delivers an empty list.
                    callback.onResult(0, null, items);
                }
                // Returning here keeps the failure report below from also firing.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
