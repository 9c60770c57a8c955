/*
 * Reacts to a text request made for a ShopDetailWeb: any reply, whatever its content, loads
 * web.redirectUrl through dispatchLoadPage, while an error calls setLoading(true) instead.
 */
package app.ui;

import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDetailCallback implements ApiClient.TextCallback {

    public ShopDetailCallback(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    @Override
    public final void onText(String s) {
        ShopDetailWeb.dispatchLoadPage(web, web.redirectUrl);
    }

    @Override
    public final void onTextError(Throwable throwable, String s) {
        web.setLoading(true);
    }

    final ShopDetailWeb web;
}
