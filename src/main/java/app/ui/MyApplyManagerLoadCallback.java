/*
 * Merges a loaded page of apply records into MyApplyManagerActivity, refreshes the adapter and
 * toggles the empty view. The tag set at construction picks append or replace. enableLoadMore runs
 * last after every result, and MyApplyManagerRefreshListener checks isLoadMoreEnabled before it
 * requests another page.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.MyApplyManagerActivity;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * 申请列表加载回调。
 */
public final class MyApplyManagerLoadCallback implements LineDataService.LineListCallback {

    final MyApplyManagerActivity activity;
    private final String tag;

    public MyApplyManagerLoadCallback(MyApplyManagerActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onLoaded(ArrayList<BusBaseBean> items) {
        // Both are cleared before any data check, so a null or empty page still ends the refresh
        // and the loading state.
        MyApplyManagerActivity.getListView(activity).onRefreshComplete();
        activity.setLoading(false);

        if (items != null && !items.isEmpty()) {
            // The loadMoreTag tag appends this page; any other tag replaces the list.
            if (MyApplyManagerActivity.loadMoreTag.equals(tag)) {
                if (MyApplyManagerActivity.getBusList(activity) == null) {
                    MyApplyManagerActivity.setBusList(activity, new ArrayList<>());
                }
                MyApplyManagerActivity.getBusList(activity).addAll(items);
            } else {
                // Replacing stores the passed list itself, so later appends add to that object.
                // Example: 8 held plus an appended page of 4 gives 12.
                MyApplyManagerActivity.setBusList(activity, items);
            }
            MyApplyManagerActivity.getAdapter(activity).items = MyApplyManagerActivity.getBusList(activity);
            MyApplyManagerActivity.getAdapter(activity).notifyDataSetChanged();
        }
        // Visibility depends on the whole held list. With nothing held yet and an empty page, the
        // empty view shows.
        if (MyApplyManagerActivity.getBusList(activity) != null && !MyApplyManagerActivity.getBusList(activity).isEmpty()) {
            MyApplyManagerActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            MyApplyManagerActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
        MyApplyManagerActivity.enableLoadMore(activity);
    }
}
