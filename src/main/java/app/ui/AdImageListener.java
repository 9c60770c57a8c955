/*
 * Chooses the scale mode of a banner image once it has loaded. Bitmaps narrower than
 * ScreenUtils.maxWidth are stretched with FIT_XY to fill the page, and wider ones are
 * centre-cropped. A null bitmap leaves the view unchanged.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class AdImageListener extends SimpleImageLoadingListener {
	final AdBannerView owner;
	
	AdImageListener(AdBannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (bitmap != null) {
			ImageView imageView = (ImageView) view;
			if (bitmap.getWidth() < ScreenUtils.maxWidth) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
	}
}
