/*
 * Receives the four ad lists loaded for LifeMarketFragment_2, binds the banner pager and three
 * image groups to them, and caches each list on the device. It then restarts the banner
 * auto-scroll on the fragment's shared static handler.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

import java.util.ArrayList;

public final class LifeMarketFragment2AdsCallback implements ProductApi.AdListCallback {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2AdsCallback(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onAdsLoaded(ArrayList<ProductBean> headAds, ArrayList<ProductBean> topLeftAds, ArrayList<ProductBean> topRightAds, ArrayList<ProductBean> bottomAds) {
        // Head ads feed the banner pager and its dot row. Each of the other three lists is bound
        // to its own fixed group of images.
        LifeMarketFragment_2.getBannerManager(fragment).showAds(headAds, LifeMarketFragment_2.getViewPager(fragment), LifeMarketFragment_2.getDotLayout(fragment));
        LifeMarketFragment_2.bindImagesFor(fragment, topLeftAds, LifeMarketFragment_2.getTopLeftImgs(fragment));
        LifeMarketFragment_2.bindImagesFor(fragment, topRightAds, LifeMarketFragment_2.getTopRightImgs(fragment));
        LifeMarketFragment_2.bindImagesFor(fragment, bottomAds, LifeMarketFragment_2.getBottomImgs(fragment));
        // Each list is cached under a fixed key. These are the same keys that
        // LifeMarketAdsCallback writes for the other fragment.
        AppUtils.saveObject(fragment.getActivity(), "headAd", headAds);
        AppUtils.saveObject(fragment.getActivity(), "topLeftAd", topLeftAds);
        AppUtils.saveObject(fragment.getActivity(), "topRightAd", topRightAds);
        AppUtils.saveObject(fragment.getActivity(), "bottomAd", bottomAds);
        // Scheduling depends on the product list, not on headAds, and happens only when there is
        // more than one product. Removing any pending post of autoScrollTask first leaves one post
        // of it from here, due 5000 ms later.
        if (LifeMarketFragment_2.getProducts(fragment) != null && LifeMarketFragment_2.getProducts(fragment).size() > 1) {
            LifeMarketFragment_2.handler.removeCallbacks(fragment.autoScrollTask);
            LifeMarketFragment_2.handler.postDelayed(fragment.autoScrollTask, 5000);
        }
    }
}
