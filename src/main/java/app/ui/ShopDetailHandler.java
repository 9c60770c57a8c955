/*
 * A Handler bound to a ShopDetailWeb that adds no message handling of its own.
 */
package app.ui;

import android.os.Handler;

import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDetailHandler extends Handler {

    public ShopDetailHandler(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    final ShopDetailWeb web;
}
