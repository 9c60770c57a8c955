/*
 * Dialog button handler that starts BusinessApi's update for the url it was built with, passing
 * the ShopDetailWeb and the handler from ShopDetailWeb.getHandler; the button index i is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDialogClickListener2 implements
        android.content.DialogInterface.OnClickListener {

    public ShopDialogClickListener2(ShopDetailWeb shopdetailweb, String s) {
        web = shopdetailweb;
        url = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        BusinessApi.Holder.getInstance().startUpdate(web, url, ShopDetailWeb.getHandler(web));
    }

    final ShopDetailWeb web;
    private final String url;
}
