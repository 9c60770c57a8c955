/*
 * Wires the delete area of a product row to the removal confirmation dialog, keeping the row's
 * position and bean.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DeleteClickListener3 implements View.OnClickListener {
    private final ProductBean bean;
    final ProductAdapter adapter;
    private final int position;

    DeleteClickListener3(ProductAdapter adapter, int position, ProductBean bean) {
         this.adapter = adapter;
         this.position = position;
         this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The click is recorded with NBSEventTrace before it is handled.
        NBSEventTrace.onClickEvent(view);
        // The bean's title is what the dialog and the later goods action receive as the product
        // id.
        ProductAdapter.showRemoveDialog(adapter, this.position, this.bean.title);
    }
}
