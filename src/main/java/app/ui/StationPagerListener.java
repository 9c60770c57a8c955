/*
 * Keeps the station ad pager's dot indicator in step with the page shown: each selected page index
 * goes to MyApplication.updateIndicator with the activity's dot layout, and scroll events are
 * ignored.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.station.StationDetailActivity;

public final class StationPagerListener implements
        ViewPager.OnPageChangeListener {

    public StationPagerListener(StationDetailActivity stationdetailactivity) {
        activity = stationdetailactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        MyApplication.updateIndicator(i, StationDetailActivity.getDotLayout(activity));
    }

    final StationDetailActivity activity;
}
