/*
 * Shows the albums_bg drawable in the target ImageView as soon as a shop thumbnail starts loading.
 * Because of this, a recycled row does not show the previous picture while the new one loads.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

// 店铺图片加载监听
final class ShopImageLoadListener extends ImageLoadListenerBase {
	final ShopCollectAdapter adapter;
	private final ImageView imageView; // 当前视图组件

	ShopImageLoadListener(ShopCollectAdapter a, ImageView view) {
		this.adapter = a;
		this.imageView = view;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		imageView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.resources, R.drawable.albums_bg));
	}
}
