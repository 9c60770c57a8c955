/*
 * Pull-to-refresh handler for the apply list that requests a page only while isLoadMoreEnabled
 * reports true.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.custombus.MyApplyManagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新列表。
 */
public final class MyApplyManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyApplyManagerActivity activity;

    public MyApplyManagerRefreshListener(MyApplyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyApplyManagerActivity.isLoadMoreEnabled(activity)) {
            MyApplyManagerActivity.requestPage(activity, refreshView.getCurrentMode().toString());
        } else {
            // No request is made on this path, so the indicator is ended here rather than left
            // spinning, and the pull is dropped.
            MyApplyManagerActivity.getListView(activity).onRefreshComplete();
        }
    }
}
