/*
 * Gives ProductGridAdapter's image loads a placeholder. The esmrt drawable is decoded from
 * resources and set on the view both when a load starts and when it fails. The view so shows the
 * placeholder instead of an older bitmap.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ProductImageListener extends ImageLoadListenerBase {
	final ProductGridAdapter adapter;

	ProductImageListener(ProductGridAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Decodes the resource again on every call.
	 */
	@Override
	public final void onLoadingFailed(String url, View view, FailReason reason) {
		((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.context.getResources(), R.drawable.esmrt));
	}

	@Override
	public final void onLoadingStarted(String url, View view) {
		((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.context.getResources(), R.drawable.esmrt));
	}
}
