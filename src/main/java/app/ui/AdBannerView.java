/*
 * Builds advert banners. Each advert becomes an inflated page whose image the image loader fetches
 * asynchronously, plus an optional indicator dot, and the pages reach a ViewPager through
 * ViewPagerAdapter. Page taps go to AdClickListener and finished image loads go to
 * AdImageListener. Both keep this instance so they can use its context and its click-tracking
 * flag.
 */
package app.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.model.BusAdBean;

import java.util.ArrayList;
import java.util.List;

public final class AdBannerView {
	Context context;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * When true, each banner tap is also reported through BondsService before navigation; it
	 * starts false.
	 */
	public boolean trackClicks;
	private DisplayImageOptions displayOptions;

	public AdBannerView(Context aContext) {
		context = aContext;
		// Decoded images are capped at a third of ScreenUtils.maxWidth on each side.
		int maxSide = ScreenUtils.maxWidth / 3;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				aContext).memoryCacheExtraOptions(maxSide, maxSide).build();
		// Configures the process-wide ImageLoader singleton, so every banner shares these
		// memory-cache size limits.
		imageLoader.init(config);
		DisplayImageOptions.Builder dob = new DisplayImageOptions.Builder();
		dob.cacheInMemory(true);
		dob = dob.considerExifParams(true);
		dob.cacheOnDisk(true);
		displayOptions = dob.build();
	}

	public final void showAds(List<BusAdBean> ads, LinearLayout pointsLayout, ViewPager bannerGallery, int selImage, int unselImage) {
		// Null or empty input returns before any view is touched, so the previous pages and dots
		// stay.
		if (ads == null || ads.isEmpty()) {
			return;
		}
		int len = ads.size();

		if (pointsLayout != null) {
			// Old dots are cleared so that repeated calls do not stack indicators.
			pointsLayout.removeAllViews();
		}
		List<View> dots = new ArrayList<View>();

		for (int i = 0; i < len; i++) {
			BusAdBean ad = ads.get(i);
			// A single advert gets no dot, since there is nothing to page between. The first dot
			// starts selected to match page zero.
			if (len > 1 && pointsLayout != null) {
				ImageView dot = new ImageView(context);
				dot.setBackgroundResource(i == 0 ? selImage : unselImage);
				LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				dot.setLayoutParams(dotParams);
				pointsLayout.addView(dot);
			}

			View page = LayoutInflater.from(context).inflate(
					R.layout.native_viewpage_layout, null);
			dots.add(page);
			ImageView imageView = (ImageView) page.findViewById(R.id.new_imageview);

			imageLoader.displayImage(ad.pic, imageView, displayOptions, new AdImageListener(this));
			page.setOnClickListener(new AdClickListener(this, ad, bannerGallery));
		}

		ViewPagerAdapter ac = new ViewPagerAdapter(dots);
		bannerGallery.setAdapter(ac);
	}
}
