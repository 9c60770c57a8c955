/*
 * Applies a station info reply to a StationDetailActivity: loading ends first, then a parsed
 * StationInfoBean feeds the shops fragment, line list, flag views, favourite icon and ad areas; a
 * null parse result changes nothing else.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StationInfoBean;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.fragment.station.fragment.ShopsFragment;

import java.util.ArrayList;

public final class StationInfoCallback implements FormRequest.ResponseListener {

    public StationInfoCallback(StationDetailActivity stationdetailactivity) {
        activity = stationdetailactivity;
    }

    @Override
    public final void onResponse(String s) {
        activity.setLoading(false);
        StationInfoBean stationinfobean = AdvertParser.Holder.getInstance()
                .parseStationInfo(s);
        if (stationinfobean != null) {
            AvatarResources waitHelper = StationDetailActivity.getWaitHelper(activity);
            ShopBean shop = stationinfobean.shop;
            if (waitHelper.shopsFragment != null) {
                ShopsFragment shopsFragment = waitHelper.shopsFragment;
                // The shop is stored even before the list loads, so ShopsListCallback can append
                // it once the list arrives.
                shopsFragment.selectedShop = shop;
                // Show the station's shop right away if the loaded list is short
                if (shop != null && shopsFragment.loaded
                        && (shopsFragment.shops == null || shopsFragment.shops.size() < 3)) {
                    // With two shops loaded, the fragment renders a list holding only the
                    // station's shop; with three or more the shop just stays in selectedShop.
                    ArrayList<ShopBean> list = new ArrayList<>();
                    list.add(shop);
                    shopsFragment.renderShops(list);
                }
            }
            if (stationinfobean != null && stationinfobean.lineNames != null) {
                // lineNames replaces the adapter's highlightedNames and the adapter is refreshed
                // so rows redraw.
                StationDetailActivity.getPassLineAdapter(activity).highlightedNames = stationinfobean.lineNames;
                StationDetailActivity.getPassLineAdapter(activity).notifyDataSetChanged();
            }
            // stlteFlag 1 shows the flag view and second info text and hides the first; any other
            // value does the reverse.
            StationDetailActivity.getStlteFlagView(activity).setVisibility(
                    stationinfobean.stlteFlag == 1 ? View.VISIBLE : View.GONE);
            StationDetailActivity.getFirstInfoText(activity).setVisibility(stationinfobean.stlteFlag == 1 ? View.GONE : View.VISIBLE);
            StationDetailActivity.getSecondInfoText(activity).setVisibility(stationinfobean.stlteFlag != 1 ? View.GONE : View.VISIBLE);
            // A nonzero collectState is kept as the fav view's tag, which StationDetailHandler
            // clears; 0 shows the unfavourite icon and leaves the tag unchanged.
            if (stationinfobean.collectState != 0) {
                StationDetailActivity.getFavImageView(activity).setTag(Integer.valueOf(stationinfobean.collectState));
                StationDetailActivity.getFavImageView(activity).setBackgroundResource(R.drawable.icon_faved_grey);
            } else {
                StationDetailActivity.getFavImageView(activity).setBackgroundResource(R.drawable.icon_unfav_grey);
            }
            if (AppConfig.jdStation != null && AppConfig.jdStation.enabled) {
                // AdManager2 and AdBannerView are created on first use and reused on later
                // replies.
                if (activity.resourceReleaser == null) {
                    activity.resourceReleaser = new AdManager2();
                }
                activity.resourceReleaser.loadJdAd(activity, AppConfig.jdStation, StationDetailActivity.getJdAdLayout(activity));
            }
            // Ads need a non-empty adList and use the dot layout that StationPagerListener
            // updates.
            if (stationinfobean.adList != null && !stationinfobean.adList.isEmpty()) {
                if (activity.stationDataStore == null) {
                    activity.stationDataStore = new AdBannerView(activity);
                }
                activity.stationDataStore.showAds(stationinfobean.adList,
                        StationDetailActivity.getDotLayout(activity),
                        StationDetailActivity.getAdViewPager(activity), R.drawable.dot_black,
                        R.drawable.dot_white);
            }
        }
    }

    final StationDetailActivity activity;
}
