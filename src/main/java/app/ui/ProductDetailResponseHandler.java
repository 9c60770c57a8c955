/*
 * Parses the product detail reply into one ProductDetailBean and reports it with code 0 through
 * ResultCallback. On empty text or any parse error it reports -1, with the reply's "msg" if that
 * was read before the failure. The goods id comes from the constructor, not from the reply. Many
 * reply fields land in bean fields with other names, so check this mapping when changing either
 * side.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class ProductDetailResponseHandler implements FormRequest.ResponseListener {
    private final String goodsId;
    private final ResultCallback callback;
    final ProductApi owner;

    public ProductDetailResponseHandler(ProductApi owner, String goodsId, ResultCallback callback) {
        this.owner = owner;
        this.goodsId = goodsId;
        this.callback = callback;
    }

    @Override
    public void onResponse(String data) {
        // Declared outside the try, so a message read before a later failure still reaches the
        // error report.
        String message = null;
        if (StringUtils.isValid(data)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(data);
                message = StringUtils.getUrl(root, "msg");
                JSONObject item = root.getJSONObject("data");
                ProductDetailBean product = new ProductDetailBean();
                // The thumb read below goes into detail and is made absolute with
                // Config.staticImgUrl when it is relative.
                product.title = goodsId;
                product.subtitle = StringUtils.getUrl(item, "name");
                product.price = StringUtils.getDouble(item, "Price");
                product.category = StringUtils.getUrl(item, "redirectUrl");
                String detailUrl = StringUtils.getUrl(item, "thumb");
                product.detail = detailUrl;
                if (StringUtils.isValid(detailUrl) && !detailUrl.startsWith("http://")
                        && !detailUrl.startsWith("https://")) {
                    product.detail = Config.staticImgUrl + detailUrl;
                }
                product.imageUrl = StringUtils.getUrl(item, "Introduction");
                // isCollected is true only when isHalt equals 1.
                product.isCollected = StringUtils.getInt(item, "isHalt") == 1;
                product.isSelected = StringUtils.getBoolean(item, "isFavorite");
                product.maxCount = StringUtils.getInt(item, "expressType");
                product.origin = StringUtils.getUrl(item, "takeAddress");
                product.specification = StringUtils.getUrl(item, "takePhone");
                product.brand = StringUtils.getUrl(item, "expressPrice");
                // isVirtual maps to stock 1 when true and 0 when false.
                product.stock = StringUtils.getBoolean(item, "isVirtual") ? 1 : 0;
                product.minCount = StringUtils.getInt(item, "maxIntegral");
                // The standard is read as text and parsed separately; if parseGoodsStandard
                // returns null, priceType stays unset.
                String standardData = StringUtils.getUrl(item, "standard");
                product.standard = ProductApi.parseGoodsStandard(standardData);
                if (product.standard != null) {
                    product.priceType = product.standard.priceType;
                }
                if (callback != null) {
                    callback.onResult(0, null, product);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, message, null);
        }
    }
}
