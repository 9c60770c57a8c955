/*
 * Applies a cancel-favourite result to a ShopDetailWeb: code 0 clears the shop's favorite flag and
 * swaps in the uncollected icon, while other codes show a toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopCancelCollectCallback2
        implements ResultCallback {

    public ShopCancelCollectCallback2(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    @Override
    public final void onResult(int i, String s, Object obj) {
        if (i == 0) {
            ShopDetailWeb.getShop(web).favorite = false;
            ShopDetailWeb.getFavImageView(web).setBackgroundResource(R.drawable.product_uncollected);
        } else {
            // The toast uses the server message when StringUtils.isValid accepts it, else the
            // cancel_collect_error text.
            ToastUtils.showToast(web, !StringUtils.isValid(s) ? web.getString(R.string.cancel_collect_error) : s);
        }
    }

    final ShopDetailWeb web;
}
