/*
 * Opens SecondaryDetailWeb for a tapped ProductGridAdapter item, passing the bean as extra "data"
 * and flag 0. DetailClickListener passes flag 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProductDetailClickListener implements View.OnClickListener {
	private final SecondaryBean bean;
	final ProductGridAdapter adapter;

	ProductDetailClickListener(ProductGridAdapter adapter, SecondaryBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// putExtra needs the bean to be Serializable or Parcelable.
		adapter.context.startActivity(new Intent(adapter.context, SecondaryDetailWeb.class).putExtra("data", bean).putExtra("flag", 0));
	}
}
