/*
 * Receives the four ad lists loaded for LifeMarketFragment, fills the banner pager and three image
 * groups from them, and caches each list on the device. It then restarts the banner auto-scroll on
 * the fragment's shared static handler.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;

import java.util.ArrayList;

public final class LifeMarketAdsCallback implements ProductApi.AdListCallback {
    final LifeMarketFragment fragment;

    public LifeMarketAdsCallback(LifeMarketFragment lifeMarketFragment) {
        fragment = lifeMarketFragment;
    }

    @Override
    public final void onAdsLoaded(ArrayList<ProductBean> headAds, ArrayList<ProductBean> topLeftAds, ArrayList<ProductBean> topRightAds, ArrayList<ProductBean> bottomAds) {
        // Head ads drive the banner pager and its dot row. Each of the other three lists goes to
        // its own fixed group of images.
        LifeMarketFragment.getBannerManager(fragment).showAds(headAds, LifeMarketFragment.getViewPager(fragment), LifeMarketFragment.getDotLayout(fragment));
        LifeMarketFragment.fillImages(fragment, topLeftAds, LifeMarketFragment.getTopLeftImgs(fragment));
        LifeMarketFragment.fillImages(fragment, topRightAds, LifeMarketFragment.getTopRightImgs(fragment));
        LifeMarketFragment.fillImages(fragment, bottomAds, LifeMarketFragment.getBottomImgs(fragment));
        // Each list is cached under a fixed key. These are the same keys that
        // LifeMarketFragment2AdsCallback writes.
        AppUtils.saveObject(fragment.getActivity(), "headAd", headAds);
        AppUtils.saveObject(fragment.getActivity(), "topLeftAd", topLeftAds);
        AppUtils.saveObject(fragment.getActivity(), "topRightAd", topRightAds);
        AppUtils.saveObject(fragment.getActivity(), "bottomAd", bottomAds);
        // Scheduling depends on the product list, not on headAds, and happens only when there is
        // more than one product. Removing any pending post first leaves one post of autoScrollTask
        // from here, due 5000 ms later.
        if (LifeMarketFragment.getProducts(fragment) != null && LifeMarketFragment.getProducts(fragment).size() > 1) {
            LifeMarketFragment.handler.removeCallbacks(fragment.autoScrollTask);
            LifeMarketFragment.handler.postDelayed(fragment.autoScrollTask, 5000);
        }
    }
}
