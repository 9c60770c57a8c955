/*
 * Pull-to-refresh listener for MySecondaryFragment's grid: when isLoadFinished returns true it
 * requests a page using the current pull mode's name, otherwise it closes the refresh indicator at
 * once so it does not stay open with no new request behind it.
 */
package app.ui;

import android.widget.GridView;

import com.cn.selnevan.personalcenter.userinfo.fragment.MySecondaryFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class SecondaryRefreshListener2 implements
        PullToRefreshBase.OnRefreshListener<GridView> {

    final MySecondaryFragment fragment;

    public SecondaryRefreshListener2(MySecondaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<GridView> refreshView) {
        if (MySecondaryFragment.isLoadFinished(fragment)) {
            // The mode is passed as its string form, the same kind of value SecondaryListCallback2
            // compares with MODE_LOAD_MORE.
            MySecondaryFragment.requestPage(fragment, refreshView.getCurrentMode().toString());
        } else {
            MySecondaryFragment.getGridView(fragment).onRefreshComplete();
        }
    }
}
