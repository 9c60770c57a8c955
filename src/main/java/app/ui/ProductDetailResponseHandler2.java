/*
 * Applies loaded product details to the detail screen. It ends the pull-to-refresh and loading
 * state first, stores the detail, then sets button visibility, unit text and price, loads the
 * redirect page when one is still missing, and updates the favorite icon. A null detail shows a
 * network error.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;

import java.math.BigDecimal;

public final class ProductDetailResponseHandler2 implements ResultCallback {
    final ProductDetailWap wap;

    public ProductDetailResponseHandler2(ProductDetailWap wap) {
         this.wap = wap;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        // data is cast to ProductDetailBean; null is allowed and is handled below.
        ProductDetailBean bean = (ProductDetailBean) data;
        ProductDetailWap.getWebViewContainer(wap).onRefreshComplete();
        // The detail is stored even when null, which also clears an earlier one.
        ProductDetailWap.setProductDetail(wap, bean);
        wap.setLoading(false);
        if (bean != null) {
            // 0 is VISIBLE and 8 is GONE: a collected product shows the off button and hides the
            // buy button and price area.
            ProductDetailWap.getOffButton(wap).setVisibility(bean.isCollected ? 0 : 8);
            ProductDetailWap.getBuyButton(wap).setVisibility(bean.isCollected ? 8 : 0);
            ProductDetailWap.getPriceLayout(wap).setVisibility(bean.isCollected ? 8 : 0);
            // priceType indexes unitNameResIds, so it must be a valid index there.
            ProductDetailWap.getPriceUnitText(wap).setText(ProductDetailBean.unitNameResIds.get(bean.priceType).intValue());
            if (bean.standard != null) {
                ProductDetailWap.setStandardId(wap, bean.standard.standardName);
                ProductDetailWap.setStandardName(wap, bean.standard.name);
                // Type 0 takes its price from standardImage and type 1 from standardValue; other
                // types keep the price already stored.
                switch (bean.priceType) {
                    case 0:
                        ProductDetailWap.setProductPrice(wap, bean.standard.standardImage);
                        break;
                    case 1:
                        ProductDetailWap.setProductPrice(wap, bean.standard.standardValue);
                        break;
                    default:
                        break;
                }
            }
            // The stored price must be a decimal string here, since BigDecimal(String) throws on
            // null or on non-numeric text.
            wap.totalPrice = new BigDecimal(ProductDetailWap.getProductPrice(wap));
            ProductDetailWap.getPriceText(wap).setText(ProductDetailWap.getProductPrice(wap));
            // An incoming RedirectUrl takes precedence; the category is used only when none was
            // set, and only then is the page loaded against baseUrlC with the user id.
            if (!StringUtils.isValid(ProductDetailWap.getRedirectUrl(wap)) && StringUtils.isValid(bean.category)) {
                ProductDetailWap.setRedirectUrl(wap, bean.category);
                ProductDetailWap.getWebView(wap).loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC, ProductDetailWap.getRedirectUrl(wap)));
            }
            ProductDetailWap.updateFavIcon(wap, bean);
            return;
        }
        Toast.makeText(wap, R.string.net_error, 0).show();
    }
}
