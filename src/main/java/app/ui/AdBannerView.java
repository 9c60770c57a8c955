package app.ui;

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

/**
 * Fills a ViewPager with one image page per ad, plus an optional row of indicator dots.
 */
public final class AdBannerView {
	Context context;
	ImageLoader2 imageLoader = ImageLoader2.getInstance();
	public boolean trackClicks;
	private DisplayOptions displayOptions;

	public AdBannerView(Context aContext) {
		context = aContext;
		// Decoded images are capped at a third of UiConstants.maxWidth on each side.
		int maxSide = UiConstants.maxWidth / 3;
		ImageLoaderConfig config = new ImageLoaderConfig.ImageLoaderConfigBuilder(
				aContext).setMaxImageSize(maxSide, maxSide).build();
		imageLoader.init(config);
		DisplayOptions.DisplayOptionsBuilder dob = new DisplayOptions.DisplayOptionsBuilder();
		dob.cacheInMemory = true;
		dob = dob.applyDefaults();
		// This is set after applyDefaults, so the value here holds whatever the defaults contain.
		dob.cacheOnDisk = true;
		displayOptions = dob.build();
	}

	public final void showAds(List<BusAdBean> ads, LinearLayout pointsLayout, ViewPager bannerGallery, int selImage, int unselImage) {
		// Null or empty input leaves the pager and dots as they were.
		if (ads == null || ads.isEmpty()) {
			return;
		}
		int len = ads.size();

		if (pointsLayout != null) {
			pointsLayout.removeAllViews();
		}
		List<View> dots = new ArrayList<View>();

		for (int i = 0; i < len; i++) {
			BusAdBean ad = ads.get(i);
			// Dots appear only for two or more ads. The first starts selected.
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
			// Holds one page per ad, in ad order, so page i matches dot i.
			dots.add(page);
			ImageView imageView = (ImageView) page.findViewById(R.id.new_imageview);

			imageLoader.displayImage(ad.pic, imageView, displayOptions, new AdImageListener(this));
			page.setOnClickListener(new AdClickListener(this, ad, bannerGallery));
		}

		ViewPagerAdapter ac = new ViewPagerAdapter(dots);
		bannerGallery.setAdapter(ac);
	}
}
