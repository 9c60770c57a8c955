/*
 * Copies a favorite state into the loaded product detail and refreshes its icon.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class FavoriteStateHandler implements FavoriteResultListener {
    final ProductDetailWap wap;

    public FavoriteStateHandler(ProductDetailWap wap) {
         this.wap = wap;
    }

    @Override
    public final void onToggle(boolean isFavorite) {
        // Before the detail has loaded it is null, and the update is skipped.
        if (ProductDetailWap.getProductDetail(this.wap) != null) {
            ProductDetailWap.getProductDetail(this.wap).isSelected = isFavorite;
            ProductDetailWap.updateFavIcon(this.wap, ProductDetailWap.getProductDetail(this.wap));
        }
    }
}
