/*
 * Gives SecondaryAdapter's image loads a placeholder. The img_newsdefault drawable is decoded from
 * resources and set on the view both when a load starts and when it fails. The view so shows the
 * placeholder instead of an older bitmap.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageLoadListener extends ImageLoadListenerBase {
	final SecondaryAdapter adapter;

	ImageLoadListener(SecondaryAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Decodes the resource again on every call.
	 */
	@Override
	public final void onLoadingFailed(String url, View view, FailReason reason) {
		((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.context.getResources(), R.drawable.img_newsdefault));
	}

	@Override
	public final void onLoadingStarted(String url, View view) {
		((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.context.getResources(), R.drawable.img_newsdefault));
	}
}
