/*
 * Parses a shop status reply for ShopApi into a ShopBean carrying favorite and redirectUrl read
 * from the reply's "data" object, then reports it with code 0.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class ShopFavoriteCallback implements FormRequest.ResponseListener {

    ShopFavoriteCallback(ShopApi shopApi, ResultCallback valueCallback) {
        parent = shopApi;
        callback = valueCallback;
    }

    @Override
    public final void onResponse(String s) {
        if (StringUtils.isValid(s)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation
                        .init(s);
                jsonObject = jsonObject.getJSONObject("data");
                ShopBean shopBean = new ShopBean();
                shopBean.favorite = StringUtils.getBoolean(jsonObject, "isFavorite");
                shopBean.redirectUrl = StringUtils.getUrl(jsonObject, "redirectUrl");
                if (callback != null) {
                    callback.onResult(0, null, shopBean);
                }
                // The return skips the failure report below; an invalid string, a parse error or a
                // missing "data" object all fall through to code -1 with no bean.
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    private final ResultCallback callback;
    final ShopApi parent;
}
