/*
 * Fades the personal page's top bar in and out as the list scrolls. It compares the tab bar's
 * screen position with the bottom edge of the top bar.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.cn.selnevan.personalcenter.personal_main_activity;

public final class PersonalScrollListener implements AbsListView.OnScrollListener {
    final personal_main_activity activity;

    public PersonalScrollListener(personal_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Both positions come from getLocationOnScreen, so they share one coordinate system; index
        // 1 holds the y value.
        int[] topLocation = new int[2];
        personal_main_activity.getTopView(activity).getLocationOnScreen(topLocation);
        // uuu is taken as the top bar's screen top plus 50 dp.
        int uuu = topLocation[1] + AppUtils.dipToPx(activity, 50.0F);

        int[] tabLocation = new int[2];
        personal_main_activity.getTabLayout(activity).getLocationOnScreen(tabLocation);
        // distance between the tab bar and the bottom of the top bar
        int yyy = tabLocation[1] - uuu;
        // Example at density 2: a top bar at y 0 gives uuu 100. A tab bar at y 80 gives yyy -20,
        // so the bar turns white and the title shows. At y 250, yyy is 150, at least 100, so the
        // bar turns transparent. For yyy from 1 to 99 nothing changes.
        if (yyy <= 0) {
            personal_main_activity.getTopView(activity).setBackgroundColor(Color.WHITE);
            // The isShown checks keep the visibility change from repeating on every scroll event.
            if (!personal_main_activity.getTitleText(activity).isShown()) {
                personal_main_activity.getTopLine(activity).setVisibility(View.VISIBLE);
                personal_main_activity.getTitleText(activity).setVisibility(View.VISIBLE);
            }
        } else if (yyy >= AppUtils.dipToPx(activity, 50.0F)) {
            personal_main_activity.getTopView(activity).setBackgroundColor(Color.TRANSPARENT);
            if (personal_main_activity.getTitleText(activity).isShown()) {
                personal_main_activity.getTopLine(activity).setVisibility(View.GONE);
                personal_main_activity.getTitleText(activity).setVisibility(View.GONE);
            }
        }
    }
}
