/*
 * Parses a product list reply into ProductBean items for a ListCallback. Unlike
 * ProductArrayResponseHandler, it reads "data" as text and parses it as a separate JSON array, and
 * each item stores its thumbnail in both unit and description. Success reports code 0 with the
 * list. Empty text, empty or missing data and parse errors all go through onTextError, which
 * reports -1.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProductListResponseHandler implements ApiClient.TextCallback {
    private final ListCallback callback;
    final ProductApi owner;

    ProductListResponseHandler(ProductApi owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onText(String response) {
        if (StringUtils.isValid(response)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(response);
                String data = StringUtils.getUrl(root, "data");
                // If data is empty, no list is parsed and the failure path reports -1.
                if (StringUtils.isValid(data)) {
                    JSONArray array = NBSJSONArrayInstrumentation.init(data);
                    ArrayList<ProductBean> items = new ArrayList<ProductBean>();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = array.getJSONObject(i);
                        ProductBean product = new ProductBean();
                        items.add(product);
                        product.title = StringUtils.getUrl(item, "goodsId");
                        product.subtitle = StringUtils.getUrl(item, "name");
                        String thumb = StringUtils.getUrl(item, "thumb");
                        product.unit = thumb;
                        product.description = thumb;
                        // Both fields get the same prefixed value; for example, relative "p/1.jpg"
                        // becomes Config.staticImgUrl + "p/1.jpg" in each.
                        if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                            product.description = Config.staticImgUrl + thumb;
                            product.unit = Config.staticImgUrl + thumb;
                        }
                        product.imageUrl = StringUtils.getUrl(item, "Introduction");
                        product.category = StringUtils.getUrl(item, "redirectUrl");
                        product.priceType = StringUtils.getInt(item, "priceUnit");
                        product.price = StringUtils.getDouble(item, "price");
                    }
                    if (callback != null) {
                        callback.onResult(0, null, items);
                    }
                    // Each path returns right after reporting, so no later path reports again.
                    return;
                }
                onTextError(null, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
                return;
            }
        }
        onTextError(null, null);
    }

    @Override
    public void onTextError(Throwable error, String response) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
