package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Like ProductListResponseHandler, but data must be a JSON array directly, and only unit gets the
 * resolved thumb.
 */
public final class ProductArrayResponseHandler implements SignedRequest.ResponseListener {
    private final ListCallback callback;
    final ProductApi owner;

    public ProductArrayResponseHandler(ProductApi owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String data) {
        if (JsonUtils.isValid(data)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(data);
                // A data field that is not an array throws and reports -1 with null.
                JSONArray array = root.getJSONArray("data");
                ArrayList<ProductBean> items = new ArrayList<ProductBean>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    ProductBean product = new ProductBean();
                    items.add(product);
                    product.title = JsonUtils.getUrl(item, "goodsId");
                    product.subtitle = JsonUtils.getUrl(item, "name");
                    String unit = JsonUtils.getUrl(item, "thumb");
                    product.unit = unit;
                    if (JsonUtils.isValid(unit) && !unit.startsWith("http://")) {
                        product.unit = BaseUrls.staticImgUrl + unit;
                    }
                    product.priceType = JsonUtils.getInt(item, "priceUnit");
                    product.price = JsonUtils.getDouble(item, "price");
                    product.category = JsonUtils.getUrl(item, "redirectUrl");
                }
                if (callback != null) {
                    callback.onResult(0, null, items);
                }
                return;
            } catch (Exception e) {
                // Any parse error falls through to the failure callback below.
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
