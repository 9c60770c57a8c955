/*
 * Pull-view scroll listener for the personal page. It holds the activity, but its callback does
 * nothing.
 */
package app.ui;

import com.cn.selnevan.personalcenter.personal_main_activity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PersonalPullScrollListener implements PullToRefreshBase.OnPullViewScrollListener {
    final personal_main_activity activity;

    public PersonalPullScrollListener(personal_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullViewScroll() {

    }
}
