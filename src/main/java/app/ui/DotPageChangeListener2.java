/*
 * Keeps a row of page-indicator dots in step with a ViewPager on the home panel.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

final class DotPageChangeListener2 implements ViewPager.OnPageChangeListener {

  private final LinearLayout dotLayout;
  final HomePanel parent;

  DotPageChangeListener2(HomePanel parent, LinearLayout dotLayout) {
    this.parent = parent;
    this.dotLayout = dotLayout;
  }

  /**
   * Scroll state and offsets are ignored; only the final page selection changes the dots.
   */
  public final void onPageScrollStateChanged(int state) {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public final void onPageSelected(int position) {
    // The selected position and both red dot drawables are handed, together with dotLayout, to
    // MyApplication.updateIndicatorDrawables.
    MyApplication.updateIndicatorDrawables(position, this.dotLayout, R.drawable.icon_dot_ok_red, R.drawable.icon_dot_no_red);
  }
}
