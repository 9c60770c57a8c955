/*
 * Applies an add-favourite result to a ShopDetailWeb, marking the shop favorite and showing
 * collect_ok and the collected icon on success.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopCollectCallback2 implements
        ResultCallback {

    public ShopCollectCallback2(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    @Override
    public final void onResult(int i, String s, Object obj) {
        // A failure whose message equals the shophashfaved text is handled like success, so the
        // icon still turns to collected; other failures toast the message or collect_unsuccess.
        if (i != 0 && !web.getString(R.string.shophashfaved).equals(s)) {
            ToastUtils.showToast(web, !StringUtils.isValid(s) ? web.getString(R.string.collect_unsuccess) : s);
        } else {
            ShopDetailWeb.getShop(web).favorite = true;
            Toast.makeText(web, R.string.collect_ok, Toast.LENGTH_SHORT).show();
            ShopDetailWeb.getFavImageView(web).setBackgroundResource(R.drawable.product_collected);
        }
    }

    final ShopDetailWeb web;
}
