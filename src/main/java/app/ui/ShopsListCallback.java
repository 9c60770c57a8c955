/*
 * Delivers a loaded shop list to a ShopsFragment, hiding its progress bar and marking the fragment
 * loaded.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.station.fragment.ShopsFragment;

import java.util.ArrayList;

public final class ShopsListCallback implements ListCallback<ShopBean> {

    public ShopsListCallback(ShopsFragment shopsfragment) {
        fragment = shopsfragment;
    }

    @Override
    public final void onResult(int i, String s, ArrayList<ShopBean> arraylist) {
        ShopsFragment.getProgressBar(fragment).setVisibility(View.GONE);
        // A selectedShop already set, as StationInfoCallback does, is appended last; two shops
        // plus it give three, and a null list becomes a one-item list.
        if (fragment.selectedShop != null) {
            if (arraylist == null) {
                arraylist = new ArrayList<>();
            }
            arraylist.add(fragment.selectedShop);
        }
        ShopsFragment.dispatchShops(fragment, arraylist);
        fragment.shops = arraylist;
        fragment.loaded = true;
    }

    final ShopsFragment fragment;
}
