/*
 * Keeps a dot indicator row in step with a ViewPager. On each page selection,
 * MyApplication.updateIndicatorDrawables receives the new position and the same selected and
 * normal drawables that AdBannerCallback's banners use. Scroll progress and scroll-state changes
 * are ignored.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.video.VideoFragment;

public final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
	private final LinearLayout dotsLayout;
	final VideoFragment fragment;
	
	public DotPageChangeListener(VideoFragment aFragment, LinearLayout aPointsLayout) {
		fragment = aFragment;
		dotsLayout = aPointsLayout;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		MyApplication.updateIndicatorDrawables(position, dotsLayout, R.drawable.dot_bigselected, R.drawable.dot_normal);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
