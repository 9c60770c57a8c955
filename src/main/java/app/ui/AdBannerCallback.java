/*
 * Shows the parsed advert list in two banner pagers of the video fragment: a large one and a small
 * one, each with its own dot indicator row. The fragment's shared AdBannerView is created on the
 * first non-null delivery and reused afterwards.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.video.VideoFragment;
import com.cn.selnevan.model.BusAdBean;

import java.util.List;

public final class AdBannerCallback implements BusDataParser2.AdCallback {
	final VideoFragment fragment;
	private final LinearLayout dotsLayout;
	private final ViewPager bannerPager;
	private final LinearLayout smallDotsLayout;
	private final ViewPager smallBannerPager;
	
	public AdBannerCallback(VideoFragment fragment2, LinearLayout dotsLayout2, ViewPager bannerPager2, LinearLayout smallDotsLayout2, ViewPager smallBannerPager2) {
		fragment = fragment2;
		dotsLayout = dotsLayout2;
		bannerPager = bannerPager2;
		smallDotsLayout = smallDotsLayout2;
		smallBannerPager = smallBannerPager2;
	}
	
	@Override
	public final void onAdsLoaded(List<BusAdBean> ads) {
		// A null list is what the response handler sends on any failure. It leaves both banners as
		// they were.
		if (ads != null) {
			if (fragment.loader == null) {
				fragment.loader = new AdBannerView(fragment.getActivity());
			}
			fragment.loader.showAds(ads, dotsLayout, bannerPager, R.drawable.dot_bigselected, R.drawable.dot_normal);
			fragment.loader.showAds(ads, smallDotsLayout, smallBannerPager, R.drawable.dot_bigselected, R.drawable.dot_normal);
		}
	}
}
