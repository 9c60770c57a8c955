/*
 * Applies a wait-people reply to a WaitPeopleActivity, which shows the same list in both a list
 * view and a grid view.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.station.WaitPeopleActivity;

public final class WaitPeopleCallback implements FormRequest.ResponseListener {

    public WaitPeopleCallback(WaitPeopleActivity waitpeopleactivity) {
        activity = waitpeopleactivity;
    }

    @Override
    public final void onResponse(String s) {
        WaitPeopleActivity.getProgressBar(activity).setVisibility(View.GONE);
        // The parse result is stored even when null or empty, but the adapters change only for a
        // non-empty list, so they keep their previous people otherwise.
        WaitPeopleActivity.setWaitList(activity, AdvertParser.Holder.getInstance()
                .parseWaitPeople(s));
        // Both pull-to-refresh views are completed on every reply, whichever one started the
        // refresh.
        WaitPeopleActivity.getWaitListView(activity).onRefreshComplete();
        WaitPeopleActivity.getWaitGridView(activity).onRefreshComplete();
        if (WaitPeopleActivity.getWaitList(activity) != null && !WaitPeopleActivity.getWaitList(activity).isEmpty()) {
            WaitPeopleActivity.getListAdapter(activity).people = WaitPeopleActivity.getWaitList(activity);
            WaitPeopleActivity.getListAdapter(activity).notifyDataSetChanged();
            WaitPeopleActivity.getGridAdapter(activity).people = WaitPeopleActivity.getWaitList(activity);
            WaitPeopleActivity.getGridAdapter(activity).notifyDataSetChanged();
        }
    }

    final WaitPeopleActivity activity;
}
