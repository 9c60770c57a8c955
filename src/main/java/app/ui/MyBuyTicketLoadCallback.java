/*
 * Takes a CheckLineBean result for the ticket purchase list and merges its subLines into
 * MyBuyTiketActivity's list. Loading and the refresh indicator are cleared first, and the tag
 * decides append or replace. The empty view follows the held list, and enableLoadMore runs last
 * for MyBuyTicketRefreshListener.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.MyBuyTiketActivity;
import com.cn.selnevan.fragment.custombus.model.CheckLineBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * 购票记录列表回调。
 */
public final class MyBuyTicketLoadCallback implements LineDataService.LineCallback {

    final MyBuyTiketActivity activity;
    private final String tag;

    public MyBuyTicketLoadCallback(MyBuyTiketActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onResult(int returnCode, String errorDesc, BusBaseBean data) {
        activity.setLoading(false);
        MyBuyTiketActivity.getListView(activity).onRefreshComplete();
        if (data != null) {
            // This result arrives as a single bean and returnCode and errorDesc are never read, so
            // only a non-null bean with non-empty subLines changes the list. data must be a
            // CheckLineBean or the cast throws.
            CheckLineBean checkLine = (CheckLineBean) data;
            if (checkLine.subLines != null && !checkLine.subLines.isEmpty()) {
                // The loadMoreTag tag appends subLines; any other tag replaces the list with them.
                if (MyBuyTiketActivity.loadMoreTag.equals(tag)) {
                    if (MyBuyTiketActivity.getBusList(activity) == null) {
                        MyBuyTiketActivity.setBusList(activity, new ArrayList<>());
                    }
                    MyBuyTiketActivity.getBusList(activity).addAll(checkLine.subLines);
                } else {
                    MyBuyTiketActivity.setBusList(activity, checkLine.subLines);
                }
                MyBuyTiketActivity.getAdapter(activity).items = MyBuyTiketActivity.getBusList(activity);
                MyBuyTiketActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        // Example: with 3 tickets held, a later result with no subLines keeps all 3 and leaves the
        // empty view hidden.
        if (MyBuyTiketActivity.getBusList(activity) != null && !MyBuyTiketActivity.getBusList(activity).isEmpty()) {
            MyBuyTiketActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            MyBuyTiketActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
        MyBuyTiketActivity.enableLoadMore(activity);
    }
}
