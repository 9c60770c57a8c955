/*
 * Handles pull-to-refresh on the product detail page. When Config.baseUrlC is usable it reloads
 * the WebView and ends the refresh, and otherwise it restarts loading through initData.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ProductDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final ProductDetailWap activity;

    public ProductDetailRefreshListener(ProductDetailWap activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (StringUtils.isValid(Config.baseUrlC) && StringUtils.isValid(Config.baseUrlC)) {
            ProductDetailWap.getWebView(activity).reload();
            // onRefreshComplete runs right after reload starts, so the pull indicator closes
            // before the page has finished loading.
            ProductDetailWap.getWebViewContainer(activity).onRefreshComplete();
        } else {
            activity.initData();
        }
    }
}
