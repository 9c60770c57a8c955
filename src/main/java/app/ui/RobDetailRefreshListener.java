package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the snatch page down loads its detail again.
 */
public final class RobDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final RobDetailWeb web;

    public RobDetailRefreshListener(RobDetailWeb web) {
        this.web = web;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        RobDetailWeb.reloadDetail(web);
    }
}
