/*
 * Opens the product detail screen for one product shown in LifeMarketFragment_2. The product is
 * fixed when the listener is built, so each item view needs its own instance. A click is logged
 * with the instrumentation event trace, then ProductDetailWap starts with product.title under "id"
 * and product.category under "RedirectUrl".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LifeMarketFragment2ProductClickListener implements View.OnClickListener {
    private final ProductBean product;
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2ProductClickListener(LifeMarketFragment_2 lifeMarketFragment_2, ProductBean productBean) {
        fragment = lifeMarketFragment_2;
        product = productBean;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startActivity(new Intent(fragment.getActivity(), ProductDetailWap.class).putExtra("id", product.title).putExtra("RedirectUrl", product.category));
    }
}
