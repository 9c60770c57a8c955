/*
 * Reacts to a detail-page request. A text reply makes the activity reload its detail and ignores
 * the reply body, while an error only clears the loading state.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class ProductDetailLoadHandler implements ApiClient.TextCallback {
    final ProductDetailWap activity;

    public ProductDetailLoadHandler(ProductDetailWap activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String response) {
        ProductDetailWap.reloadDetail(activity);
    }

    @Override
    public void onTextError(Throwable error, String response) {
        activity.setLoading(false);
    }
}
