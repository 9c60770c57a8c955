/*
 * Merges a loaded page of applied lines into MyApplyLineActivity, then updates its adapter and
 * empty view. The tag given at construction picks append or replace. The refresh indicator and
 * loading state are cleared first. markIdle runs last, which lets MyApplyLineRefreshListener start
 * another load.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.MyApplyLineActivity;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * 申请线路列表加载回调。
 */
public final class MyApplyLineLoadCallback implements LineDataService.LineListCallback {

    final MyApplyLineActivity activity;
    private final String tag;

    public MyApplyLineLoadCallback(MyApplyLineActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onLoaded(ArrayList<BusBaseBean> items) {
        MyApplyLineActivity.getListView(activity).onRefreshComplete();
        activity.setLoading(false);
        if (items != null && !items.isEmpty()) {
            // The loadMoreTag tag appends this page; any other tag replaces the list.
            if (MyApplyLineActivity.loadMoreTag.equals(tag)) {
                if (MyApplyLineActivity.getAppliedLines(activity) == null) {
                    MyApplyLineActivity.setAppliedLines(activity, new ArrayList<>());
                }
                MyApplyLineActivity.getAppliedLines(activity).addAll(items);
            } else {
                // The passed list itself becomes the held list, so a later append adds to that
                // same object. Example: with 10 held, appending a page of 5 gives 15, while
                // replacing with a page of 5 gives 5.
                MyApplyLineActivity.setAppliedLines(activity, items);
            }
            MyApplyLineActivity.getAdapter(activity).items = MyApplyLineActivity.getAppliedLines(activity);
            MyApplyLineActivity.getAdapter(activity).notifyDataSetChanged();
        }
        // The empty view follows the whole held list, not this page, so an empty page after
        // earlier data keeps the empty view hidden.
        if (MyApplyLineActivity.getAppliedLines(activity) != null && !MyApplyLineActivity.getAppliedLines(activity).isEmpty()) {
            MyApplyLineActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            MyApplyLineActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
        MyApplyLineActivity.markIdle(activity);
    }
}
