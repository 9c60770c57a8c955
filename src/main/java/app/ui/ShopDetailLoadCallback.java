/*
 * Applies loaded shop details to a ShopDetailWeb: it ends the loading state and stores the
 * ShopBean, even a null one, before touching the page.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDetailLoadCallback implements
        ResultCallback {

    public ShopDetailLoadCallback(ShopDetailWeb shopdetailweb, String s) {
        web = shopdetailweb;
        url = s;
    }

    @Override
    public final void onResult(int i, String s, Object obj) {
        ShopBean shopbean = (ShopBean) obj;
        web.setLoading(false);
        ShopDetailWeb.setShop(web, shopbean);
        if (shopbean != null) {
            // The shop's own redirectUrl is loaded only when no valid url was given at
            // construction, so a caller-supplied url is not replaced.
            if (!StringUtils.isValid(url) && StringUtils.isValid(shopbean.redirectUrl)) {
                ShopDetailWeb.getWebView(web).loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC,
                        shopbean.redirectUrl));
            }
            ShopDetailWeb.updateFavIcon(web, shopbean);
        }
    }

    final ShopDetailWeb web;
    private final String url;
}
