/*
 * Entry point for mall product requests and standard parsing, shared through the single instance
 * in InstanceHolder. The load methods issue a GET through ApiClient and hand the reply to a
 * response handler, which parses it and reports through the caller's callback. postGoodsAction
 * sends a signed form post instead. The two static parsers turn a JSON standard description into a
 * GoodsStandard: one reads the capitalized keys carried in the detail page's guige-service links,
 * the other the lowercase keys in the product detail reply.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.mall.bean.GoodsStandard;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.model.BusBaseBean;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProductApi {

    public static final class InstanceHolder {
        /**
         * INSTANCE is built when InstanceHolder is first used, and class initialization makes that
         * happen only once.
         */
        private static final ProductApi INSTANCE = new ProductApi();

        public static ProductApi getInstance() {
            return INSTANCE;
        }
    }

    public interface AdListCallback {
        void onAdsLoaded(ArrayList<ProductBean> headAds,
                ArrayList<ProductBean> topLeftAds,
                ArrayList<ProductBean> topRightAds,
                ArrayList<ProductBean> bottomAds);
    }

    public void loadAds(AdListCallback callback) {
        new ApiClient().getWithUserAgent(ShopUrls.headUrl, (String) null, new HomeAdResponseHandler(this, callback));
    }

    public void loadProductByUrl(String url, ListCallback<ProductBean> callback) {
        new ApiClient().getWithUserAgent(url, (String) null, new ProductListResponseHandler(this, callback));
    }

    public void loadProductById(int categoryId, ListCallback<ProductBean> callback) {
        // The category id is appended directly to ShopUrls.listUrl, so id 12 gives listUrl + "12".
        String url = ShopUrls.listUrl + categoryId;
        loadProductByUrl(url, callback);
    }

    public static GoodsStandard parseGoodsStandardCapitalized(String data) {
        if (StringUtils.isValid(data)) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(data);
                GoodsStandard standard = new GoodsStandard();
                // The keys here are capitalized: "Jifen" fills standardImage and "Jinbi" fills
                // standardValue, which are the slots the detail page reads for priceType 0 and 1.
                standard.standardName = StringUtils.getUrl(obj, "Id");
                standard.name = StringUtils.getUrl(obj, "Name");
                standard.standardImage = StringUtils.getUrl(obj, "Jifen");
                standard.standardValue = StringUtils.getUrl(obj, "Jinbi");
                return standard;
            } catch (Exception e) {
                e.printStackTrace();
                // Empty input and unparseable input both give null, so callers must check the
                // result.
                return null;
            }
        }
        return null;
    }

    public static GoodsStandard parseGoodsStandard(String data) {
        if (StringUtils.isValid(data)) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(data);
                GoodsStandard standard = new GoodsStandard();
                standard.standardName = StringUtils.getUrl(obj, "id");
                standard.name = StringUtils.getUrl(obj, "name");
                String value = StringUtils.getUrl(obj, "price");
                // priceType picks which slot gets the price: 0 stores it in standardImage, 1 in
                // standardValue, and any other value leaves both unset.
                standard.priceType = StringUtils.getInt(obj, "priceUnit");
                switch (standard.priceType) {
                case 0:
                    standard.standardImage = value;
                    break;
                case 1:
                    standard.standardValue = value;
                    break;
                }
                return standard;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public void postGoodsAction(Context context, String goodsId, int action, ResultCallback<BusBaseBean> callback) {
        // These strings go to postSignedTo alongside the form fields; for action 1 and goodsId
        // "42" they are "action1", "goodsId42" and the euid.
        String[] params = new String[] { "action" + action, "goodsId" + goodsId, MyApplication.getEuid() };
        RequestParams requestParams = new RequestParams();
        requestParams.put("action", action);
        requestParams.put("goodsId", goodsId);
        requestParams.put("euid", MyApplication.userCenter.phone);
        new FormRequest(context);
        FormRequest.postSignedTo(Config.testGoodsUrl, requestParams, params, ShopUrls.goodsFavPath, new ActionResponseHandler(this, callback));
    }
}
