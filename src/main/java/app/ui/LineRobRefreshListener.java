package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.userinfo.MyRobLinesActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads the first page, pulling up loads the next one; a pull while a request
 * runs only ends the indicator.
 */
public final class LineRobRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRobLinesActivity activity;

    public LineRobRefreshListener(MyRobLinesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyRobLinesActivity.isCanRequest(activity)) {
            MyRobLinesActivity.loadPage(activity, refreshView.getCurrentMode().toString());
        } else {
            MyRobLinesActivity.getListView(activity).onRefreshComplete();
        }
    }
}
