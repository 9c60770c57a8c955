/*
 * Opens the product detail screen for one product shown in LifeMarketFragment. The product is
 * fixed when the listener is built, so each item view needs its own instance. A click is logged
 * with the instrumentation event trace, then ProductDetailWap starts with product.title under "id"
 * and product.category under "RedirectUrl".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LifeMarketProductClickListener implements View.OnClickListener {
    private final ProductBean product;
    final LifeMarketFragment fragment;

    public LifeMarketProductClickListener(LifeMarketFragment lifeMarketFragment, ProductBean productBean) {
        fragment = lifeMarketFragment;
        product = productBean;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startActivity(new Intent(fragment.getActivity(), ProductDetailWap.class).putExtra("id", product.title).putExtra("RedirectUrl", product.category));
    }
}
