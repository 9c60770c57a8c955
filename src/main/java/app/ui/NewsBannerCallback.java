/*
 * Ad-load listener for the news category fragment's banner area. When at least one ad arrives, it
 * hides the top layout, shows the ad layout, fills it from the first ad and wires a click listener
 * for that ad. An empty, null or failed load instead falls back to showing the cached banner list
 * passed in at construction.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;

import java.util.List;

public final class NewsBannerCallback implements AdLoadListener {

    final NewsCategoryFragmentNew fragment;

    /**
     * Fallback banner items, shown whenever no ad is available.
     */
    private final List cachedItems;

    public NewsBannerCallback(NewsCategoryFragmentNew newsCategoryFragmentNew, List list) {
        this.fragment = newsCategoryFragmentNew;
        this.cachedItems = list;
    }

    @Override
    public final void onLoaded(List<AdItem> banners) {
        if (banners == null || banners.isEmpty()) {
            NewsCategoryFragmentNew.showBannerList(this.fragment, this.cachedItems);
            return;
        }
        NewsCategoryFragmentNew.getTopLayout(this.fragment).setVisibility(View.GONE);
        NewsCategoryFragmentNew.getAdLayout(this.fragment).setVisibility(View.VISIBLE);
        AdItem adItem = banners.get(0);
        NewsCategoryFragmentNew.getAdTitle(this.fragment).setText(adItem.imageUrl);
        this.fragment.imageLoader.displayImage(adItem.adId, NewsCategoryFragmentNew.getAdImage(this.fragment), this.fragment.displayOptions);
        NewsCategoryFragmentNew.getAdImage(this.fragment).setOnClickListener(new NewsBannerItemClickListener(this, adItem));
    }

    @Override
    public final void onFailed() {
        NewsCategoryFragmentNew.showBannerList(this.fragment, this.cachedItems);
    }
}
