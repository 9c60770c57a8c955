/*
 * Opens the product detail screen for the tapped row.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProductClickListener implements View.OnClickListener {
    private final ProductBean bean;
    final ProductAdapter adapter;

    ProductClickListener(ProductAdapter adapter, ProductBean bean) {
         this.adapter = adapter;
         this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The click is recorded with NBSEventTrace before it is handled.
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(adapter.context, ProductDetailWap.class);
        // The detail screen gets the bean's title as id and its category as RedirectUrl, plus the
        // adapter's tag, which may be null.
        intent.putExtra("id", this.bean.title);
        intent.putExtra("RedirectUrl", this.bean.category);
        intent.putExtra("tag", adapter.tag);
        adapter.context.startActivity(intent);
    }
}
