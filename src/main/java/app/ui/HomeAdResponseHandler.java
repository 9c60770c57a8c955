/*
 * Parses the home-page ad reply into four ProductBean lists, one each for the "headAd",
 * "topLeftAd", "topRightAd" and "bottomAd" arrays under "data", and hands them together to
 * ProductApi.AdListCallback. Every array must be present: a missing array, a parse error or empty
 * text sends the callback four nulls instead. Each item stores its key in title, its thumbnail in
 * description (made absolute with Config.staticImgUrl when relative) and its redirect in category.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeAdResponseHandler implements ApiClient.TextCallback {
    private final ProductApi.AdListCallback callback;
    final ProductApi owner;

    HomeAdResponseHandler(ProductApi owner, ProductApi.AdListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onText(String data) {
        if (StringUtils.isValid(data)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(data);
                // getJSONObject and getJSONArray throw when a key is absent, which lands in the
                // catch and then on the error path below.
                JSONObject container = root.getJSONObject("data");
                JSONArray array = container.getJSONArray("headAd");
                int length = array.length();
                ArrayList<ProductBean> headAds = new ArrayList<ProductBean>();
                for (int i = 0; i < length; i++) {
                    ProductBean productBean = new ProductBean();
                    // The bean is added to the list before its fields are filled; the list holds
                    // the same reference, so the later assignments show up in it.
                    headAds.add(productBean);
                    JSONObject item = array.getJSONObject(i);
                    // Head ads take their key from "id", while the other three sections read
                    // "goodsId".
                    productBean.title = StringUtils.getUrl(item, "id");
                    String thumb = StringUtils.getUrl(item, "thumb");
                    productBean.description = thumb;
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        productBean.description = Config.staticImgUrl + thumb;
                    }
                    productBean.category = StringUtils.getUrl(item, "redirectUrl");
                    // Only head ads carry a type, which is stored in sales; the other sections
                    // leave sales unset.
                    productBean.sales = StringUtils.getInt(item, "type");
                }
                // The remaining three sections repeat the same mapping, with goodsId in title and
                // no type.
                array = container.getJSONArray("topLeftAd");
                length = array.length();
                ArrayList<ProductBean> topLeftAds = new ArrayList<ProductBean>();
                for (int i = 0; i < length; i++) {
                    ProductBean productBean = new ProductBean();
                    topLeftAds.add(productBean);
                    JSONObject item = array.getJSONObject(i);
                    productBean.title = StringUtils.getUrl(item, "goodsId");
                    String thumb = StringUtils.getUrl(item, "thumb");
                    productBean.description = thumb;
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        productBean.description = Config.staticImgUrl + thumb;
                    }
                    productBean.category = StringUtils.getUrl(item, "redirectUrl");
                }
                array = container.getJSONArray("topRightAd");
                length = array.length();
                ArrayList<ProductBean> topRightAds = new ArrayList<ProductBean>();
                for (int i = 0; i < length; i++) {
                    ProductBean productBean = new ProductBean();
                    topRightAds.add(productBean);
                    JSONObject item = array.getJSONObject(i);
                    productBean.title = StringUtils.getUrl(item, "goodsId");
                    String thumb = StringUtils.getUrl(item, "thumb");
                    productBean.description = thumb;
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        productBean.description = Config.staticImgUrl + thumb;
                    }
                    productBean.category = StringUtils.getUrl(item, "redirectUrl");
                }
                array = container.getJSONArray("bottomAd");
                length = array.length();
                ArrayList<ProductBean> bottomAds = new ArrayList<ProductBean>();
                for (int i = 0; i < length; i++) {
                    ProductBean productBean = new ProductBean();
                    bottomAds.add(productBean);
                    JSONObject item = array.getJSONObject(i);
                    productBean.title = StringUtils.getUrl(item, "goodsId");
                    String thumb = StringUtils.getUrl(item, "thumb");
                    productBean.description = thumb;
                    if (StringUtils.isValid(thumb) && !thumb.startsWith("http://") && !thumb.startsWith("https://")) {
                        productBean.description = Config.staticImgUrl + thumb;
                    }
                    productBean.category = StringUtils.getUrl(item, "redirectUrl");
                }
                if (callback != null) {
                    callback.onAdsLoaded(headAds, topLeftAds, topRightAds, bottomAds);
                }
                // Returning here skips the error call below, so a successful parse reports only
                // through onAdsLoaded with real lists.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for empty text and after any exception, so both cases report four null lists.
        onTextError(null, null);
    }

    @Override
    public void onTextError(Throwable error, String data) {
        if (callback != null) {
            callback.onAdsLoaded(null, null, null, null);
        }
    }
}
