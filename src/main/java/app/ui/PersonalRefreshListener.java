/*
 * Routes a pull-to-refresh on the personal page to the loader for the selected tab: 0 refreshes
 * the user home, 1 the dynamic posts and 2 the street scapes.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.personal_main_activity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PersonalRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final personal_main_activity activity;

    public PersonalRefreshListener(personal_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (personal_main_activity.getTabIndex(activity)) {
        case 0:
            // Each tab reloads only after its first load has been marked by its callback. Until
            // then the refresh is ended at once so the spinner does not stay up.
            if (personal_main_activity.isHomeLoaded(activity)) {
                personal_main_activity.refreshUserHome(activity);
            } else {
                personal_main_activity.getListView(activity).onRefreshComplete();
            }
            break;
        case 1:
            if (personal_main_activity.isDynamicLoaded(activity)) {
                // The current pull mode's string form is passed as the tag. The list callbacks
                // compare it with DEFAULT_TAG to choose between appending and replacing.
                personal_main_activity.loadDynamicPage(activity, refreshView.getCurrentMode().toString());
            } else {
                personal_main_activity.getListView(activity).onRefreshComplete();
            }
            break;
        case 2:
            if (personal_main_activity.isScapeLoaded(activity)) {
                personal_main_activity.loadScapePage(activity, refreshView.getCurrentMode().toString());
            } else {
                personal_main_activity.getListView(activity).onRefreshComplete();
            }
            break;
        default:
            break;
        }
    }
}
