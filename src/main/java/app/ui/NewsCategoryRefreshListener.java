/*
 * Pull-to-refresh listener for the news list that loads news only while the fragment allows
 * refreshing.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 资讯列表刷新
 */
public final class NewsCategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final NewsCategoryFragmentNew fragment;

    public NewsCategoryRefreshListener(NewsCategoryFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshview) {
        if (NewsCategoryFragmentNew.getCanRefresh(fragment)) {
            // The current pull mode's string form is passed as the load mode.
            NewsCategoryFragmentNew.loadNews(fragment, refreshview.getCurrentMode().toString());
        }else {
            // Ends the pull state at once, otherwise the header would keep showing a refresh that
            // never runs.
            refreshview.onRefreshComplete();
        }
    }
}
